/*
 * Serializable holder of settings-screen data. The text fields and the Boolean visibility flags
 * start as null, while the six enable flags start as true.
 */
package app.settings;

import java.io.Serializable;

public final class SettingsState implements Serializable {
   public String title;
   public String subtitle;
   public String versionName;
   public String buildName;
   public String linkUrl;
   public String emailAddress;
   public String privacyUrl;
   public String termsUrl;
   /**
    * Boxed Booleans allow an unset state besides true and false.
    */
   public Boolean showShare;
   public Boolean showRate;
   public Boolean showDonate;
   public Boolean showLicenses;
   public Boolean showNotices;
   public Boolean showAbout;
   public boolean enableAnimations = true;
   public boolean enableSounds = true;
   public boolean enableHaptics = true;
   public boolean enableAds = true;
   public boolean enableAnalytics = true;
   public boolean enableNotifications = true;
}
