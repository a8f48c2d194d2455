// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting (library not
// served): keeps the options the callers set.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {

    public static final int BODY_SEG = 0;

    /**
     * Public fields here; the ML Kit class keeps these private and gives them out through
     * getAnalyzerType, isExact and getScene.
     */
    public final int analyzerType;
    public final boolean exact;
    public final int scene;

    private MLImageSegmentationSetting(int analyzerType, boolean exact, int scene) {
        this.analyzerType = analyzerType;
        this.exact = exact;
        this.scene = scene;
    }

    public static class Factory {
        private int analyzerType = BODY_SEG;
        private boolean exact;
        private int scene;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, exact, scene);
        }
    }
}
