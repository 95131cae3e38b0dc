/*
 * Builds, once at class initialization, a table from each StoreAbout.ContactType ordinal to a
 * fixed case number from 1 to 10, so a switch can branch on stable numbers instead of ordinals.
 */
package app.account;

import com.elmerio.models.StoreAbout;

public abstract class StoreAboutContactTypeMap {
    public static final int[] $SwitchMap$com$elmerio$models$StoreAbout$ContactType;

    static {
        // Sized to the enum's current constant count; any slot left unset reads 0, which matches
        // none of the numbered cases.
        int[] ordinals = new int[StoreAbout.ContactType.values().length];
        try {
            // Each lookup has its own try, so a constant missing at run time leaves its slot at 0
            // instead of failing initialization.
            ordinals[StoreAbout.ContactType.Snapchat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Tiktok.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Twitter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Instagram.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Whatsapp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Facebook.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Phone.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Mobile.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Email.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreAbout.ContactType.Youtube.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elmerio$models$StoreAbout$ContactType = ordinals;
    }
}
