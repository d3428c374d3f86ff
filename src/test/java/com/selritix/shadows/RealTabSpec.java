package com.selritix.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Replaces ShadowTabHost.ShadowTabSpec so TabSpec.setContent(Intent) builds the real content strategy. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec { }
