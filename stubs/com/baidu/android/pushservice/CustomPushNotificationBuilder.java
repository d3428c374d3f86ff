package com.baidu.android.pushservice;

/** Stand-in for the Baidu push SDK's notification style (an outside push service): holds the style it is given. */
public class CustomPushNotificationBuilder {
    public final int layoutId, iconId, titleId, textId;
    public int flags, defaults, statusbarIcon, layoutDrawable;
    public String sound;

    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        this.statusbarIcon = icon;
    }

    public void setLayoutDrawable(int drawable) {
        this.layoutDrawable = drawable;
    }

    public void setNotificationSound(String sound) {
        this.sound = sound;
    }
}
