package com.selritix.tools;

/**
 * Shows pictures in a circle: universal-image-loader's own displayer.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
