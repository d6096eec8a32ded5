package com.example.cartoonhouse;

public final class R {
    public static final class anim {
        public static final int in_lefttoright=0x7f040000;
        public static final int out_righttoleft=0x7f040001;
    }
    public static final class attr {
        /**  颜色
         <p>Must be a color value, in the form of "#<i>rgb</i>", "#<i>argb</i>",
         "#<i>rrggbb</i>", or "#<i>aarrggbb</i>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
@attr name com.example.cartoonhouse:color
*/
        public static final int color=0x7f010001;
        /**  xml文件中的背景图片
         <p>Must be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
May be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>Must be a drawable resource, which includes bitmaps (7-patches
can not be used), nine-patches, XML state lists, and XML level
lists.@attr name com.example.cartoonhouse:icon
*/
        public static final int icon=0x7f010000;
        /**
         <p>Must be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".@attr name com.example.cartoonhouse:text
*/
        public static final int text=0x7f010002;
        /**
         <p>Must be a dimension value, which is a floating point number
appended with a units such as "<code>143.5<b>px</b></code>".
Available units are px (pixels), dp (device density independent
pixels), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
@attr name com.example.cartoonhouse:text_size
*/
        public static final int text_size=0x7f010003;
    }
    public static final class color {
        public static final int gray=0x7f060001;
        public static final int yellow=0x7f060000;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.

         Customize dimension resources to suit different screen sizes and
         orientations. This allows finer grain control over how your UI is
         presented across more devices.

     Example customization of dimensions originally defined in res/values/dimens.xml
         (such as screen margins) for screens with more than 820dp of available width.
         This would include 7" and 10" devices in landscape (~960dp and ~1280dp respectively).
    */
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int account_icon=0x7f020000;
        public static final int addcat=0x7f020001;
        public static final int addcollection=0x7f020002;
        public static final int alarm_tip_pic=0x7f020003;
        public static final int appstart=0x7f020004;
        public static final int arrow=0x7f020005;
        public static final int back=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int bmob_update_btn_check_off_focused_holo_light=0x7f020008;
        public static final int bmob_update_btn_check_off_holo_light=0x7f020009;
        public static final int bmob_update_btn_check_off_pressed_holo_light=0x7f02000a;
        public static final int bmob_update_btn_check_on_focused_holo_light=0x7f02000b;
        public static final int bmob_update_btn_check_on_holo_light=0x7f02000c;
        public static final int bmob_update_btn_check_on_pressed_holo_light=0x7f02000d;
        public static final int bmob_update_button_cancel_bg_focused=0x7f02000e;
        public static final int bmob_update_button_cancel_bg_normal=0x7f02000f;
        public static final int bmob_update_button_cancel_bg_selector=0x7f020010;
        public static final int bmob_update_button_cancel_bg_tap=0x7f020011;
        public static final int bmob_update_button_check_selector=0x7f020012;
        public static final int bmob_update_button_close_bg_selector=0x7f020013;
        public static final int bmob_update_button_ok_bg_focused=0x7f020014;
        public static final int bmob_update_button_ok_bg_normal=0x7f020015;
        public static final int bmob_update_button_ok_bg_selector=0x7f020016;
        public static final int bmob_update_button_ok_bg_tap=0x7f020017;
        public static final int bmob_update_close_bg_normal=0x7f020018;
        public static final int bmob_update_close_bg_tap=0x7f020019;
        public static final int bmob_update_dialog_bg=0x7f02001a;
        public static final int bmob_update_wifi_disable=0x7f02001b;
        public static final int borken=0x7f02001c;
        public static final int btn_style_one_focused=0x7f02001d;
        public static final int btn_style_one_normal=0x7f02001e;
        public static final int btn_style_one_pressed=0x7f02001f;
        public static final int button_shape=0x7f020020;
        public static final int cacelcollection=0x7f020021;
        public static final int calendar_bg=0x7f020022;
        public static final int cartoonlist_null=0x7f020023;
        public static final int check=0x7f020024;
        public static final int cleaned=0x7f020025;
        public static final int content_add=0x7f020026;
        public static final int content_ok=0x7f020027;
        public static final int delete_selector=0x7f020028;
        public static final int deletecat=0x7f020029;
        public static final int dot_blur=0x7f02002a;
        public static final int dot_focus=0x7f02002b;
        public static final int erji=0x7f02002c;
        public static final int gradient_bg=0x7f02002d;
        public static final int gradient_bg_hover=0x7f02002e;
        public static final int home_btn_bg=0x7f02002f;
        public static final int ic_launcher=0x7f020030;
        public static final int ic_pulltorefresh_arrow=0x7f020031;
        public static final int ic_pulltorefresh_arrow_up=0x7f020032;
        public static final int icon_about=0x7f020033;
        public static final int icon_home_nor=0x7f020034;
        public static final int icon_home_sel=0x7f020035;
        public static final int icon_user=0x7f020036;
        public static final int image_cartoon=0x7f020037;
        public static final int image_progress=0x7f020038;
        public static final int jingyin=0x7f020039;
        public static final int list_selector=0x7f02003a;
        public static final int login_button_bg=0x7f02003b;
        public static final int login_edit_normal=0x7f02003c;
        public static final int login_edit_pressed=0x7f02003d;
        public static final int login_edittext_bg=0x7f02003e;
        public static final int maintab_toolbar_bg=0x7f02003f;
        public static final int menu_about=0x7f020040;
        public static final int menu_feedback=0x7f020041;
        public static final int menu_helper=0x7f020042;
        public static final int menu_home=0x7f020043;
        public static final int menu_local=0x7f020044;
        public static final int menu_mine=0x7f020045;
        public static final int menu_settings=0x7f020046;
        public static final int more_layout_style=0x7f020047;
        public static final int more_layout_style1=0x7f020048;
        public static final int more_layout_style2=0x7f020049;
        public static final int nosdcard=0x7f02004a;
        public static final int otherhelp=0x7f02004b;
        public static final int poweroff=0x7f02004c;
        public static final int progress_large=0x7f02004d;
        public static final int qb_tenpay_loading_1=0x7f02004e;
        public static final int qb_tenpay_loading_10=0x7f02004f;
        public static final int qb_tenpay_loading_11=0x7f020050;
        public static final int qb_tenpay_loading_12=0x7f020051;
        public static final int qb_tenpay_loading_2=0x7f020052;
        public static final int qb_tenpay_loading_3=0x7f020053;
        public static final int qb_tenpay_loading_4=0x7f020054;
        public static final int qb_tenpay_loading_5=0x7f020055;
        public static final int qb_tenpay_loading_6=0x7f020056;
        public static final int qb_tenpay_loading_7=0x7f020057;
        public static final int qb_tenpay_loading_8=0x7f020058;
        public static final int qb_tenpay_loading_9=0x7f020059;
        public static final int refresh_loading=0x7f02005a;
        public static final int roller=0x7f02005b;
        public static final int search_clear_normal=0x7f02005c;
        public static final int search_clear_pressed=0x7f02005d;
        public static final int selector_tab_background=0x7f02005e;
        public static final int storydesc_sel=0x7f02005f;
        public static final int tab_home_btn=0x7f020060;
        public static final int text_color=0x7f020061;
        public static final int title_bg=0x7f020062;
        public static final int togglebutton_selector=0x7f020063;
        public static final int togglebutton_shape=0x7f020064;
        public static final int topbar=0x7f020065;
        public static final int userlogin_icon=0x7f020066;
    }
    public static final class id {
        public static final int Cartoon_number=0x7f0a0044;
        public static final int Cartoon_updateTime=0x7f0a0045;
        public static final int ItemCloseWin=0x7f0a0046;
        public static final int aa=0x7f0a003c;
        public static final int about_back=0x7f0a0001;
        public static final int action_settings=0x7f0a006f;
        public static final int alarm_dialog=0x7f0a002f;
        public static final int backgrond_fifth=0x7f0a0033;
        public static final int backgrond_first=0x7f0a0036;
        public static final int backgrond_fourth=0x7f0a0039;
        public static final int backgrond_second=0x7f0a0052;
        public static final int backgrond_seven=0x7f0a0055;
        public static final int backgrond_six=0x7f0a0058;
        public static final int backgrond_third=0x7f0a005d;
        public static final int bmob_update_content=0x7f0a0021;
        public static final int bmob_update_id_cancel=0x7f0a0024;
        public static final int bmob_update_id_check=0x7f0a0022;
        public static final int bmob_update_id_close=0x7f0a0020;
        public static final int bmob_update_id_ignore=0x7f0a0025;
        public static final int bmob_update_id_ok=0x7f0a0023;
        public static final int bmob_update_wifi_indicator=0x7f0a001f;
        public static final int bt_cartoonDelete=0x7f0a002e;
        public static final int button1=0x7f0a0050;
        public static final int button2=0x7f0a0069;
        public static final int button3=0x7f0a006a;
        public static final int button4=0x7f0a006b;
        public static final int button5=0x7f0a006c;
        public static final int button6=0x7f0a006d;
        public static final int button7=0x7f0a006e;
        public static final int cartoonDesc=0x7f0a002d;
        public static final int cartoon_image=0x7f0a0042;
        public static final int cartoon_name=0x7f0a0043;
        public static final int close=0x7f0a0032;
        public static final int collect_dialog=0x7f0a0030;
        public static final int collect_list=0x7f0a0007;
        public static final int collection_back=0x7f0a001b;
        public static final int content_togglebutton=0x7f0a002c;
        public static final int cursor=0x7f0a0016;
        public static final int dotLayout=0x7f0a003e;
        public static final int help_back=0x7f0a0009;
        public static final int ib_contentBack=0x7f0a0026;
        public static final int imageView1=0x7f0a0002;
        public static final int imageview=0x7f0a005c;
        public static final int img_content=0x7f0a002b;
        public static final int iv_cartoonpic=0x7f0a0027;
        public static final int layout01=0x7f0a0008;
        public static final int linearLayout1=0x7f0a0012;
        public static final int listFive=0x7f0a0035;
        public static final int listFour=0x7f0a003b;
        public static final int listSeven=0x7f0a0057;
        public static final int listSix=0x7f0a005a;
        public static final int listThree=0x7f0a005f;
        public static final int listone=0x7f0a0038;
        public static final int listtwo=0x7f0a0054;
        public static final int llayout=0x7f0a0006;
        public static final int login=0x7f0a0010;
        public static final int login_back=0x7f0a000b;
        public static final int loging=0x7f0a000d;
        public static final int lv_help=0x7f0a000a;
        public static final int lv_setting=0x7f0a001a;
        public static final int mContent=0x7f0a001c;
        public static final int mMail=0x7f0a001d;
        public static final int mSubmit=0x7f0a001e;
        public static final int menu_about=0x7f0a0064;
        public static final int menu_helper=0x7f0a0062;
        public static final int menu_loadwallpaper=0x7f0a0060;
        public static final int menu_settings=0x7f0a0061;
        public static final int menu_suggestion=0x7f0a0063;
        public static final int menulayout=0x7f0a0067;
        public static final int open=0x7f0a0031;
        public static final int otherhelp_back=0x7f0a0018;
        public static final int password=0x7f0a000f;
        public static final int progressBarFive=0x7f0a0034;
        public static final int progressBarFour=0x7f0a003a;
        public static final int progressBarSeven=0x7f0a0056;
        public static final int progressBarSix=0x7f0a0059;
        public static final int progressBarThree=0x7f0a005e;
        public static final int progressBarTwo=0x7f0a0053;
        public static final int progressBarone=0x7f0a0037;
        public static final int pull_to_load_image=0x7f0a0049;
        public static final int pull_to_load_progress=0x7f0a0048;
        public static final int pull_to_load_text=0x7f0a004a;
        public static final int pull_to_refresh_header=0x7f0a0047;
        public static final int pull_to_refresh_image=0x7f0a004c;
        public static final int pull_to_refresh_progress=0x7f0a004b;
        public static final int pull_to_refresh_text=0x7f0a004d;
        public static final int pull_to_refresh_updated_at=0x7f0a004e;
        public static final int radiogroup_fragment=0x7f0a0068;
        public static final int realtabcontent=0x7f0a0066;
        public static final int regist=0x7f0a0011;
        public static final int regist_back=0x7f0a004f;
        public static final int searchL1=0x7f0a0000;
        public static final int setting_back=0x7f0a0019;
        public static final int slideshowView=0x7f0a0065;
        public static final int text1=0x7f0a0013;
        public static final int text2=0x7f0a0014;
        public static final int text3=0x7f0a0015;
        public static final int textView1=0x7f0a0004;
        public static final int textView2=0x7f0a0003;
        public static final int textView3=0x7f0a0005;
        public static final int textview=0x7f0a005b;
        public static final int thumbnail=0x7f0a0041;
        public static final int tip=0x7f0a0051;
        public static final int tv_cartoonTitle=0x7f0a0028;
        public static final int tv_cartoonUpdateNumber=0x7f0a0029;
        public static final int tv_cartoonUpdateTime=0x7f0a002a;
        public static final int user_login=0x7f0a000c;
        public static final int username=0x7f0a000e;
        public static final int v_dot1=0x7f0a003f;
        public static final int v_dot2=0x7f0a0040;
        public static final int viewPager=0x7f0a003d;
        public static final int viewpage=0x7f0a0017;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_collection=0x7f030001;
        public static final int activity_help=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_otherhelp=0x7f030005;
        public static final int activity_setting=0x7f030006;
        public static final int activity_suggest=0x7f030007;
        public static final int alarm=0x7f030008;
        public static final int appstart=0x7f030009;
        public static final int bmob_update_dialog=0x7f03000a;
        public static final int cartoon_content=0x7f03000b;
        public static final int collection_content=0x7f03000c;
        public static final int dialog_alarm=0x7f03000d;
        public static final int dialog_collect=0x7f03000e;
        public static final int dialog_pop=0x7f03000f;
        public static final int fifthfragment=0x7f030010;
        public static final int firstfragment=0x7f030011;
        public static final int fourthfragment=0x7f030012;
        public static final int layout_slideshow=0x7f030013;
        public static final int list_raw=0x7f030014;
        public static final int lvitem=0x7f030015;
        public static final int refresh_footer=0x7f030016;
        public static final int refresh_header=0x7f030017;
        public static final int regist=0x7f030018;
        public static final int secondfragment=0x7f030019;
        public static final int sevenfragment=0x7f03001a;
        public static final int sixfragment=0x7f03001b;
        public static final int tab_item_view=0x7f03001c;
        public static final int thirdfragment=0x7f03001d;
        public static final int viewpager_three=0x7f03001e;
        public static final int viewpager_two=0x7f03001f;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int BMAppUpdate=0x7f050016;
        public static final int BMBreak_Network=0x7f05000e;
        public static final int BMDialog_InstallAPK=0x7f05001a;
        public static final int BMGprsCondition=0x7f050014;
        public static final int BMIgnore=0x7f050018;
        public static final int BMNewVersion=0x7f050010;
        public static final int BMNotNow=0x7f050017;
        public static final int BMTargetSize=0x7f050013;
        public static final int BMToast_IsUpdating=0x7f050019;
        public static final int BMUpdateCheck=0x7f05001b;
        public static final int BMUpdateContent=0x7f050011;
        public static final int BMUpdateNow=0x7f050015;
        public static final int BMUpdateSize=0x7f050012;
        public static final int BMUpdateTitle=0x7f05000f;
        public static final int about=0x7f050039;
        public static final int action_settings=0x7f05001d;
        public static final int app_name=0x7f05001c;
        public static final int back=0x7f050028;
        public static final int bmob_common_action_cancel=0x7f050004;
        public static final int bmob_common_action_continue=0x7f050003;
        public static final int bmob_common_action_info_exist=0x7f050000;
        public static final int bmob_common_action_pause=0x7f050002;
        public static final int bmob_common_download_failed=0x7f05000a;
        public static final int bmob_common_download_finish=0x7f05000b;
        public static final int bmob_common_download_notification_prefix=0x7f050005;
        public static final int bmob_common_info_interrupt=0x7f050001;
        public static final int bmob_common_network_break_alert=0x7f050009;
        public static final int bmob_common_patch_finish=0x7f05000c;
        public static final int bmob_common_pause_notification_prefix=0x7f050006;
        public static final int bmob_common_silent_download_finish=0x7f05000d;
        public static final int bmob_common_start_download_notification=0x7f050007;
        public static final int bmob_common_start_patch_notification=0x7f050008;
        public static final int cartoon_desc_content=0x7f05001f;
        public static final int hello_world=0x7f05001e;
        public static final int menu_about=0x7f050031;
        public static final int menu_helper=0x7f05002f;
        public static final int menu_home=0x7f05002b;
        public static final int menu_loadwallpaper=0x7f05002d;
        public static final int menu_mine=0x7f05002c;
        public static final int menu_settings=0x7f05002e;
        public static final int menu_suggestion=0x7f050030;
        public static final int othe_help_title3=0x7f050026;
        public static final int other_help=0x7f050021;
        public static final int other_help_tip1=0x7f050023;
        public static final int other_help_tip2=0x7f050025;
        public static final int other_help_tip3=0x7f050027;
        public static final int other_help_title1=0x7f050022;
        public static final int other_help_title2=0x7f050024;
        public static final int pull_to_refresh_footer_pull_label=0x7f050037;
        public static final int pull_to_refresh_footer_refreshing_label=0x7f050038;
        public static final int pull_to_refresh_footer_release_label=0x7f050036;
        public static final int pull_to_refresh_pull_label=0x7f050033;
        public static final int pull_to_refresh_refreshing_label=0x7f050035;
        public static final int pull_to_refresh_release_label=0x7f050034;
        public static final int settings_bg=0x7f050029;
        public static final int submit=0x7f05002a;
        public static final int user_login=0x7f050020;
        public static final int waiting=0x7f050032;
    }
    public static final class style {
        public static final int AnimationFade=0x7f080003;
        /** 
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.


            Theme customizations available in newer API levels can go in
            res/values-vXX/styles.xml, while customizations related to
            backward-compatibility can go here.
        

        Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    */
        public static final int AppBaseTheme=0x7f080000;
        /** Application theme.
    */
        public static final int AppTheme=0x7f080001;
        public static final int mProgress_circle=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a ChangeColorIconView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ChangeColorIconView_color com.example.cartoonhouse:color}</code></td><td></td></tr>
           <tr><td><code>{@link #ChangeColorIconView_icon com.example.cartoonhouse:icon}</code></td><td> xml文件中的背景图片</td></tr>
           <tr><td><code>{@link #ChangeColorIconView_text com.example.cartoonhouse:text}</code></td><td></td></tr>
           <tr><td><code>{@link #ChangeColorIconView_text_size com.example.cartoonhouse:text_size}</code></td><td></td></tr>
           </table>
           @see #ChangeColorIconView_color
           @see #ChangeColorIconView_icon
           @see #ChangeColorIconView_text
           @see #ChangeColorIconView_text_size
         */
        public static final int[] ChangeColorIconView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
        /**
          <p>This symbol is the offset where the {@link com.example.cartoonhouse.R.attr#color}
          attribute's value can be found.
          @attr name com.example.cartoonhouse:color
        */
        public static final int ChangeColorIconView_color=1;
        /**
          <p>This symbol is the offset where the {@link com.example.cartoonhouse.R.attr#icon}
          attribute's value can be found.
          @attr name com.example.cartoonhouse:icon
        */
        public static final int ChangeColorIconView_icon=0;
        /**
          <p>This symbol is the offset where the {@link com.example.cartoonhouse.R.attr#text}
          attribute's value can be found.
          @attr name com.example.cartoonhouse:text
        */
        public static final int ChangeColorIconView_text=2;
        /**
          <p>This symbol is the offset where the {@link com.example.cartoonhouse.R.attr#text_size}
          attribute's value can be found.
          @attr name com.example.cartoonhouse:text_size
        */
        public static final int ChangeColorIconView_text_size=3;
    }
}
