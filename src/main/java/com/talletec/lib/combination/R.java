package com.talletec.lib.combination;

public final class R {
    public static final class drawable {
        public static final int egame_sdk_btn_close_selector=0x7f020000;//关闭按钮
        public static final int egame_sdk_btn_green_selector=0x7f020001;//绿色确认按钮
        public static final int egame_sdk_btn_grey_selector=0x7f020002;//灰色按钮
        public static final int egame_sdk_egame_logo=0x7f020003;//支付logo
        public static final int egame_sdk_icon_arrow_right=0x7f020004;//右箭头
        public static final int egame_sdk_icon_pay_alipay=0x7f020005;//支付宝
        public static final int egame_sdk_icon_pay_more=0x7f020006;
        public static final int egame_sdk_icon_pay_phone=0x7f020007;//手机支付
        public static final int egame_sdk_list_item_selector=0x7f020008;//list item 选择器
        public static final int egame_sdk_popup_btn_close_normal=0x7f020009;//右上角退出按钮普通
        public static final int egame_sdk_popup_btn_close_pressed=0x7f02000a;//右上角退出按钮按下
        public static final int egame_sdk_popup_btn_green_normal=0x7f02000b;//通用绿色按钮普通
        public static final int egame_sdk_popup_btn_green_pressed=0x7f02000c;//通用绿色按钮按下
        public static final int egame_sdk_popup_btn_grey_normal=0x7f02000d;//通用灰色按钮普通
        public static final int egame_sdk_popup_btn_grey_pressed=0x7f02000e;//通用灰色按钮按下
        public static final int egame_sdk_popup_dotted_line=0x7f02000f;//虚线分割线
        public static final int egame_sdk_popup_import_box=0x7f020010;//导入框背景
        public static final int egame_sdk_popup_loading=0x7f020011;
        public static final int egame_sdk_popup_orange_bg=0x7f020012;//计费点信息提示框背景
        public static final int egame_sdk_popup_parting=0x7f020013;//长分割线
        public static final int egame_sdk_popup_title=0x7f020014;//边框标题背景
        public static final int egame_sdk_popup_white_bg=0x7f020015;//白色背景
        public static final int egame_sdk_pressed=0x7f020016;//list item按下背景
        public static final int egame_sdk_progress_loading_style=0x7f020017;//进度条样式
    }
    
    public static final class id {
        public static final int close=0x7f050002;//关闭按钮
        public static final int confirm=0x7f050009;//确定
        public static final int fee_info_layout=0x7f050003;//计费点信息布局
        public static final int game_name_text=0x7f050004;//游戏名称
        public static final int tools_name_text=0x7f050005;//计费名称
        public static final int tools_price_text=0x7f050006;//计费金额
        public static final int tools_desc_text=0x7f050007;//计费描述
        public static final int fee_tip=0x7f050008;//费用提示
        public static final int input=0x7f050013;//用户输入
        public static final int progress_layout=0x7f050017;//进度条布局
        public static final int progress_tip=0x7f050019;//请求中提示
        public static final int progress=0x7f050018;//进度
        public static final int result_tip=0x7f05001b;//计费结果
        public static final int return_game=0x7f05001c;//返回游戏
        public static final int line=0x7f05002a;//分割线
        public static final int list_layout=0x7f05001d;//list布局
        public static final int one_confirm_btn_layout=0x7f05000a;
        public static final int one_confirm=0x7f05000b;//提示确认
        public static final int one_cancel=0x7f05000c;//提示取消
        public static final int number_layout=0x7f050012;
        public static final int number_tip=0x7f050014;
        public static final int number_pay=0x7f050015;//手机支付
        public static final int number_cancel=0x7f050016;
        public static final int other_pay_layout=0x7f05000d;//其它支付
        public static final int alipay=0x7f05000e;
        public static final int morepay=0x7f05000f;
        public static final int fee_two_layout=0x7f050010;
        public static final int alipay_layout=0x7f050022;//支付宝支付
        public static final int icon_alipay=0x7f050023;//支付宝支付icon
        public static final int text_alipay=0x7f050024;
        public static final int text1_alipay=0x7f050025;//支付宝
        public static final int more_layout=0x7f050026;
        public static final int icon_more=0x7f050027;
        public static final int text_more=0x7f050028;
        public static final int text1_more=0x7f050029;
        public static final int sms_layout=0x7f05001e;//短信支付
        public static final int icon_phone=0x7f05001f;//短信支付icon
        public static final int text_phone=0x7f050020;//短信支付
        public static final int text1_phone=0x7f050021;//短信支付
        public static final int custom_service=0x7f05002b;//客服
        public static final int tip_layout=0x7f05001a;
        public static final int two_tip=0x7f050011;//计费提示
        public static final int logo=0x7f050000;//支付logo
        public static final int title=0x7f050001;
    }
    
    public static final class layout {
        public static final int egame_sdk_fee_layout=0x7f030000;//计费布局
    }
}
