package com.lljjcoder.citywheel;

/**
 * Stand-in for the citypickerview library: how the picker is shown (its title and what it picks).
 */
public class CityConfig {

    /** PRO picks a province only, the one level the stand-in lists. */
    public enum WheelType {
        PRO
    }

    private final String title;
    private final WheelType wheelType;

    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.wheelType = builder.wheelType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {

        private String title;
        private WheelType wheelType = WheelType.PRO;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
