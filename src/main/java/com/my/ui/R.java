package com.my.ui;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int answer_color=0x7f060003;
        public static final int content_bg_color=0x7f060001;
        public static final int list_bg_color=0x7f060002;
        public static final int title_bg_color=0x7f060000;
    }
    public static final class drawable {
        public static final int answer=0x7f020000;
        public static final int back=0x7f020001;
        public static final int back_bg=0x7f020002;
        public static final int back_click=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bottom=0x7f020005;
        public static final int composer_button=0x7f020006;
        public static final int composer_icn_plus=0x7f020007;
        public static final int fav=0x7f020008;
        public static final int fav_bg=0x7f020009;
        public static final int fav_click=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon_72=0x7f02000c;
        public static final int left_bottom=0x7f02000d;
        public static final int left_top=0x7f02000e;
        public static final int right=0x7f02000f;
        public static final int round_bg=0x7f020010;
        public static final int round_grey_bg=0x7f020011;
        public static final int share=0x7f020012;
    }
    public static final class id {
        public static final int answerBtn=0x7f07000a;
        public static final int answerView=0x7f070007;
        public static final int bottom=0x7f070018;
        public static final int contentView=0x7f070012;
        public static final int dMainTextView=0x7f070008;
        public static final int detailAdContainer=0x7f070005;
        public static final int detailContainer=0x7f070004;
        public static final int detailControlLayout=0x7f070009;
        public static final int detailFavView=0x7f070003;
        public static final int detailReturnView=0x7f070001;
        public static final int detailTitleContainer=0x7f070000;
        public static final int detailTitleView=0x7f070002;
        public static final int leftBottom=0x7f070016;
        public static final int leftTop=0x7f070015;
        public static final int listAdContainer=0x7f070010;
        public static final int listEmptyView=0x7f070011;
        public static final int listReturnView=0x7f07000d;
        public static final int listTitleContainer=0x7f07000c;
        public static final int mainListView=0x7f07000f;
        public static final int mainScrollView=0x7f070006;
        public static final int menuAdContainer=0x7f070014;
        public static final int menuTitleContainer=0x7f070013;
        public static final int msgTitleView=0x7f07000e;
        public static final int right=0x7f070017;
        public static final int shareBtn=0x7f07000b;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int list=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int menu=0x7f030003;
    }
    public static final class raw {
        public static final int question=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
