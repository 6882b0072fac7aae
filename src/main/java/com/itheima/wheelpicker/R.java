package com.itheima.wheelpicker;

public final class R {
    public static final class array {
        public static final int WheelArrayDefault = 2131492864;
        public static final int WheelArrayWeek = 2131492865;
    }

    public static final class attr {
        /** 设置滚轮的数据源集合 */
        public static final int wheel_data = 2130772392;
        /** 设置当前被选中的Item位置 */
        public static final int wheel_selected_item_position = 2130772393;
        /** 设置文本的大小 */
        public static final int wheel_item_text_size = 2130772394;
        /** 设置文本的颜色 */
        public static final int wheel_item_text_color = 2130772395;
        /** 设置被选中文本颜色 */
        public static final int wheel_selected_item_text_color = 2130772396;
        /** 设置滚轮的文本宽度相同 */
        public static final int wheel_same_width = 2130772397;
        /** 设置最大宽度文本 */
        public static final int wheel_maximum_width_text = 2130772398;
        /** 设置最大宽度文本位置 */
        public static final int wheel_maximum_width_text_position = 2130772399;
        /** 设置可见的Item数量 */
        public static final int wheel_visible_item_count = 2130772400;
        /** 设置各个Item的间距 */
        public static final int wheel_item_space = 2130772401;
        /** 设置滚轮是否循环 */
        public static final int wheel_cyclic = 2130772402;
        /** 设置是否显示指示器 */
        public static final int wheel_indicator = 2130772403;
        /** 设置指示器的颜色 */
        public static final int wheel_indicator_color = 2130772404;
        /** 设置指示器的大小 */
        public static final int wheel_indicator_size = 2130772405;
        /** 设置是否显示幕帘 */
        public static final int wheel_curtain = 2130772406;
        /** 设置幕帘颜色 */
        public static final int wheel_curtain_color = 2130772407;
        /** 设置是否开启大气效果 */
        public static final int wheel_atmospheric = 2130772408;
        /** 设置是否使用弯曲 */
        public static final int wheel_curved = 2130772409;
        /** 设置Item的对齐方式 */
        public static final int wheel_item_align = 2130772410;
    }

    public static final class dimen {
        public static final int WheelMargins = 2131230749;
        public static final int WheelIndicatorSize = 2131230746;
        public static final int WheelItemSpace = 2131230747;
        public static final int WheelItemTextSize = 2131230748;
    }

    public static final class id {
        public static final int left = 2131623995;
        public static final int right = 2131623996;
        public static final int center = 2131623990;
        public static final int wheel_date_picker_year = 2131624312;
        public static final int wheel_date_picker_month = 2131624313;
        public static final int wheel_date_picker_day = 2131624314;
        public static final int wheel_date_picker_year_tv = 2131624363;
        public static final int wheel_date_picker_month_tv = 2131624364;
        public static final int wheel_date_picker_day_tv = 2131624365;
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2130903187;
    }

    public static final class string {
        public static final int Year = 2131165207;
        public static final int Month = 2131165206;
        public static final int Day = 2131165205;
    }

    public static final class styleable {
        /** 设置滚轮的数据源集合 */
        public static final int WheelPicker_wheel_data = 0x00000000;
        /** 设置当前被选中的Item位置 */
        public static final int WheelPicker_wheel_selected_item_position = 0x00000001;
        /** 设置文本的大小 */
        public static final int WheelPicker_wheel_item_text_size = 0x00000002;
        /** 设置文本的颜色 */
        public static final int WheelPicker_wheel_item_text_color = 0x00000003;
        /** 设置被选中文本颜色 */
        public static final int WheelPicker_wheel_selected_item_text_color = 0x00000004;
        /** 设置滚轮的文本宽度相同 */
        public static final int WheelPicker_wheel_same_width = 0x00000005;
        /** 设置最大宽度文本 */
        public static final int WheelPicker_wheel_maximum_width_text = 0x00000006;
        /** 设置最大宽度文本位置 */
        public static final int WheelPicker_wheel_maximum_width_text_position = 0x00000007;
        /** 设置可见的Item数量 */
        public static final int WheelPicker_wheel_visible_item_count = 0x00000008;
        /** 设置各个Item的间距 */
        public static final int WheelPicker_wheel_item_space = 0x00000009;
        /** 设置滚轮是否循环 */
        public static final int WheelPicker_wheel_cyclic = 0x0000000a;
        /** 设置是否显示指示器 */
        public static final int WheelPicker_wheel_indicator = 0x0000000b;
        /** 设置指示器的颜色 */
        public static final int WheelPicker_wheel_indicator_color = 0x0000000c;
        /** 设置指示器的大小 */
        public static final int WheelPicker_wheel_indicator_size = 0x0000000d;
        /** 设置是否显示幕帘 */
        public static final int WheelPicker_wheel_curtain = 0x0000000e;
        /** 设置幕帘颜色 */
        public static final int WheelPicker_wheel_curtain_color = 0x0000000f;
        /** 设置是否开启大气效果 */
        public static final int WheelPicker_wheel_atmospheric = 0x00000010;
        /** 设置是否使用弯曲 */
        public static final int WheelPicker_wheel_curved = 0x00000011;
        /** 设置Item的对齐方式 */
        public static final int WheelPicker_wheel_item_align = 0x00000012;
        public static final int[] WheelPicker = { 0x7f0101a8, 0x7f0101a9, 0x7f0101aa, 0x7f0101ab, 0x7f0101ac, 0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1, 0x7f0101b2, 0x7f0101b3, 0x7f0101b4, 0x7f0101b5, 0x7f0101b6, 0x7f0101b7, 0x7f0101b8, 0x7f0101b9, 0x7f0101ba };
    }
}
