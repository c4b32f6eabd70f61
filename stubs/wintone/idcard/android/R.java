package wintone.idcard.android;

/**
 * Stands in for the R class of the Wintone ID-card OCR SDK's resources: the ids that the app reads
 * (the effect demo's buttons). They are constants, as its switch needs; a layout that holds these
 * buttons gets the same values by pinning its ids in res/values/public.xml.
 */
public final class R {

    public static final class id {
        public static final int autoidcard = 0x7f0c1f01;
        public static final int autoxlnoname = 0x7f0c1f02;
        public static final int jhedittext1 = 0x7f0c1f03;
        public static final int jhedittext2 = 0x7f0c1f04;
        public static final int jhedittext3 = 0x7f0c1f05;
        public static final int jhedittext4 = 0x7f0c1f06;
        public static final int jhedittext5 = 0x7f0c1f07;
        public static final int autocdkeybutlog = 0x7f0c1f08;
        public static final int photo_logo = 0x7f0c1f09;
        public static final int imgview = 0x7f0c1f0a;
        public static final int shape = 0x7f0c1f0b;
        public static final int strip = 0x7f0c1f0c;
        public static final int progressBar = 0x7f0c1f0d;
    }
}
