/*
 * Maps each of 260 drawable names to an int. The values rise strictly in listing order from
 * 2130837504 to 2130837782, so no two names share one. Related names sit in runs of consecutive
 * values, and in the numbered runs a name's value is the run's base plus its suffix.
 */
package com.jalnenia.jalnenia;

/**
 * Each field is a public static final int set from a literal, which makes it a compile-time
 * constant. Java copies the number into every class that reads it, so editing a value here changes
 * nothing in those classes until they are recompiled.
 */
public final class R$drawable {
    public static final int action_bar_progress_holo = 2130837504;
    /**
     * The actionbar_btn entries come in pairs of a plain name and a _dark name on adjacent values,
     * for example actionbar_btn_msg 2130837505 and actionbar_btn_msg_dark 2130837506.
     */
    public static final int actionbar_btn_msg = 2130837505;
    public static final int actionbar_btn_msg_dark = 2130837506;
    public static final int actionbar_btn_profiles = 2130837507;
    public static final int actionbar_btn_profiles_dark = 2130837508;
    public static final int actionbar_btn_timeline = 2130837509;
    public static final int actionbar_btn_timeline_dark = 2130837510;
    /**
     * The btn_check entries run from 2130837512 to 2130837522: five off states, then five on
     * states, with btn_checkbox_holo_light taking the last value of the run.
     */
    public static final int btn_check_off_disabled_focused_holo_light = 2130837512;
    public static final int btn_check_off_disabled_holo_light = 2130837513;
    public static final int btn_check_off_focused_holo_light = 2130837514;
    public static final int btn_check_off_holo_light = 2130837515;
    public static final int btn_check_off_pressed_holo_light = 2130837516;
    public static final int btn_check_on_disabled_focused_holo_light = 2130837517;
    public static final int btn_check_on_disabled_holo_light = 2130837518;
    public static final int btn_check_on_focused_holo_light = 2130837519;
    public static final int btn_check_on_holo_light = 2130837520;
    public static final int btn_check_on_pressed_holo_light = 2130837521;
    public static final int btn_checkbox_holo_light = 2130837522;
    /**
     * btn_radio_holo_light takes 2130837523, the value before its ten state entries, which run off
     * then on up to 2130837533. The checkbox name follows its states, while the radio name comes
     * before them.
     */
    public static final int btn_radio_holo_light = 2130837523;
    public static final int btn_radio_off_disabled_focused_holo_light = 2130837524;
    public static final int btn_radio_off_disabled_holo_light = 2130837525;
    public static final int btn_radio_off_focused_holo_light = 2130837526;
    public static final int btn_radio_off_holo_light = 2130837527;
    public static final int btn_radio_off_pressed_holo_light = 2130837528;
    public static final int btn_radio_on_disabled_focused_holo_light = 2130837529;
    public static final int btn_radio_on_disabled_holo_light = 2130837530;
    public static final int btn_radio_on_focused_holo_light = 2130837531;
    public static final int btn_radio_on_holo_light = 2130837532;
    public static final int btn_radio_on_pressed_holo_light = 2130837533;
    /**
     * circle_loading_NN equals 2130837533 plus NN for NN from 01 to 12; for example,
     * circle_loading_05 is 2130837533 + 5 = 2130837538.
     */
    public static final int circle_loading_01 = 2130837534;
    public static final int circle_loading_02 = 2130837535;
    public static final int circle_loading_03 = 2130837536;
    public static final int circle_loading_04 = 2130837537;
    public static final int circle_loading_05 = 2130837538;
    public static final int circle_loading_06 = 2130837539;
    public static final int circle_loading_07 = 2130837540;
    public static final int circle_loading_08 = 2130837541;
    public static final int circle_loading_09 = 2130837542;
    public static final int circle_loading_10 = 2130837543;
    public static final int circle_loading_11 = 2130837544;
    public static final int circle_loading_12 = 2130837545;
    /**
     * These two share the ptr prefix with R$attr but use values 2130837546 and 2130837547, outside
     * the 2130771968 to 2130771986 range there, so a value here never equals one in R$attr.
     */
    public static final int default_ptr_flip = 2130837546;
    public static final int default_ptr_rotate = 2130837547;
    /**
     * dialog_holo_blue_light and dialog_holo_blue_light2 are separate names on the adjacent values
     * 2130837548 and 2130837549.
     */
    public static final int dialog_holo_blue_light = 2130837548;
    public static final int dialog_holo_blue_light2 = 2130837549;
    /**
     * The edit_text_holo pair puts dark before light, at 2130837550 and 2130837551.
     */
    public static final int edit_text_holo_dark = 2130837550;
    public static final int edit_text_holo_light = 2130837551;
    /**
     * The 128 emotions_ entries fill 2130837569 through 2130837696 without a break. An entry's
     * value is 2130837569 plus its zero-based position in this run: emotions_aini is at position 0
     * and emotions_zuqiu at position 127, giving 2130837569 + 127 = 2130837696.
     */
    public static final int emotions_aini = 2130837569;
    public static final int emotions_aixinchuandi = 2130837570;
    public static final int emotions_aoteman = 2130837571;
    public static final int emotions_baibai = 2130837572;
    public static final int emotions_baobao = 2130837573;
    public static final int emotions_beicui = 2130837574;
    public static final int emotions_beidian = 2130837575;
    public static final int emotions_beishang = 2130837576;
    public static final int emotions_bengkui = 2130837577;
    public static final int emotions_biefanwo = 2130837578;
    public static final int emotions_binggun = 2130837579;
    public static final int emotions_bishi = 2130837580;
    public static final int emotions_bizui = 2130837581;
    public static final int emotions_buxiangshangban = 2130837582;
    public static final int emotions_chanzui = 2130837583;
    public static final int emotions_chijing = 2130837584;
    public static final int emotions_dangao = 2130837585;
    public static final int emotions_dianying = 2130837586;
    public static final int emotions_fahongbao = 2130837587;
    public static final int emotions_feiji = 2130837588;
    public static final int emotions_fengshan = 2130837589;
    public static final int emotions_fennu = 2130837590;
    public static final int emotions_fuyun = 2130837591;
    public static final int emotions_ganbei = 2130837592;
    public static final int emotions_ganmao = 2130837593;
    public static final int emotions_geili = 2130837594;
    public static final int emotions_good = 2130837595;
    public static final int emotions_guzhang = 2130837596;
    public static final int emotions_haha = 2130837597;
    public static final int emotions_haixiu = 2130837598;
    public static final int emotions_han = 2130837599;
    public static final int emotions_haoaio = 2130837600;
    public static final int emotions_haobang = 2130837601;
    public static final int emotions_haojiong = 2130837602;
    public static final int emotions_haoxihuan = 2130837603;
    public static final int emotions_heixian = 2130837604;
    public static final int emotions_heng = 2130837605;
    public static final int emotions_holdzhu = 2130837606;
    public static final int emotions_huatong = 2130837607;
    public static final int emotions_hufen = 2130837608;
    public static final int emotions_huxiangmobai = 2130837609;
    public static final int emotions_jiekexun = 2130837610;
    public static final int emotions_jiong = 2130837611;
    public static final int emotions_jiujie = 2130837612;
    public static final int emotions_juhan = 2130837613;
    public static final int emotions_kafei = 2130837614;
    public static final int emotions_keai = 2130837615;
    public static final int emotions_kelian = 2130837616;
    public static final int emotions_koubishi = 2130837617;
    public static final int emotions_ku = 2130837618;
    public static final int emotions_kun = 2130837619;
    public static final int emotions_la = 2130837620;
    public static final int emotions_lazhu = 2130837621;
    public static final int emotions_lei = 2130837622;
    public static final int emotions_leifeng = 2130837623;
    public static final int emotions_leiliumanmian = 2130837624;
    public static final int emotions_liwu = 2130837625;
    public static final int emotions_meigui = 2130837626;
    public static final int emotions_meng = 2130837627;
    public static final int emotions_nu = 2130837628;
    public static final int emotions_numa = 2130837629;
    public static final int emotions_ok = 2130837630;
    public static final int emotions_oye = 2130837631;
    /**
     * emotions_pili, at 2130837632, is position 63 and so the 64th entry of the run. emotions_qian
     * on the next line starts the second half at 2130837633.
     */
    public static final int emotions_pili = 2130837632;
    public static final int emotions_qian = 2130837633;
    public static final int emotions_qiaoqiao = 2130837634;
    public static final int emotions_qiche = 2130837635;
    public static final int emotions_qinqin = 2130837636;
    public static final int emotions_qiubite = 2130837637;
    public static final int emotions_qiuguanzhu = 2130837638;
    public static final int emotions_quntiweiguan = 2130837639;
    public static final int emotions_ruo = 2130837640;
    public static final int emotions_shangxin = 2130837641;
    public static final int emotions_shengbing = 2130837642;
    public static final int emotions_shenma = 2130837643;
    public static final int emotions_shiwang = 2130837644;
    public static final int emotions_shixi = 2130837645;
    public static final int emotions_shouji = 2130837646;
    public static final int emotions_shoutao = 2130837647;
    public static final int emotions_shuai = 2130837648;
    public static final int emotions_shuaishuaishou = 2130837649;
    public static final int emotions_shudaizi = 2130837650;
    public static final int emotions_sikao = 2130837651;
    public static final int emotions_taikaixin = 2130837652;
    public static final int emotions_taiyang = 2130837653;
    public static final int emotions_toule = 2130837654;
    public static final int emotions_touxiao = 2130837655;
    public static final int emotions_tu = 2130837656;
    public static final int emotions_tuijian = 2130837657;
    public static final int emotions_tuzi = 2130837658;
    public static final int emotions_weibo = 2130837659;
    public static final int emotions_weifeng = 2130837660;
    public static final int emotions_weiguan = 2130837661;
    public static final int emotions_weiqu = 2130837662;
    public static final int emotions_weiwu = 2130837663;
    public static final int emotions_wennuanmaozi = 2130837664;
    public static final int emotions_woshou = 2130837665;
    public static final int emotions_xiangyixiang = 2130837666;
    public static final int emotions_xiaohaha = 2130837667;
    public static final int emotions_xiayu = 2130837668;
    public static final int emotions_xigu = 2130837669;
    public static final int emotions_xin = 2130837670;
    public static final int emotions_xiongmao = 2130837671;
    public static final int emotions_xiudada = 2130837672;
    public static final int emotions_xixi = 2130837673;
    public static final int emotions_xu = 2130837674;
    public static final int emotions_xuyuan = 2130837675;
    public static final int emotions_ye = 2130837676;
    public static final int emotions_yinle = 2130837677;
    public static final int emotions_yinxian = 2130837678;
    public static final int emotions_yiwen = 2130837679;
    public static final int emotions_youhengheng = 2130837680;
    public static final int emotions_youyali = 2130837681;
    public static final int emotions_yueliang = 2130837682;
    public static final int emotions_yun = 2130837683;
    public static final int emotions_zan = 2130837684;
    public static final int emotions_zana = 2130837685;
    public static final int emotions_zhaoxiangji = 2130837686;
    public static final int emotions_zhenjing = 2130837687;
    public static final int emotions_zhi = 2130837688;
    public static final int emotions_zhong = 2130837689;
    public static final int emotions_zhuakuang = 2130837690;
    public static final int emotions_zhuanfa = 2130837691;
    public static final int emotions_zhutou = 2130837692;
    public static final int emotions_zixingche = 2130837693;
    public static final int emotions_zuoguilian = 2130837694;
    public static final int emotions_zuohengheng = 2130837695;
    public static final int emotions_zuqiu = 2130837696;
    /**
     * empty_photo takes 2130837697, one above the last emotions_ value.
     */
    public static final int empty_photo = 2130837697;
    /**
     * The fastscroll entries form two runs of three, thumb at 2130837698 to 2130837700 and track
     * at 2130837701 to 2130837703. Each run lists default, then plain, then pressed.
     */
    public static final int fastscroll_thumb_default_holo = 2130837698;
    public static final int fastscroll_thumb_holo = 2130837699;
    public static final int fastscroll_thumb_pressed_holo = 2130837700;
    public static final int fastscroll_track_default_holo_light = 2130837701;
    public static final int fastscroll_track_holo_light = 2130837702;
    public static final int fastscroll_track_pressed_holo_light = 2130837703;
    /**
     * The ic_ names span 2130837704 (ic_add_black_24dp) to 2130837717 (ic_remove_black_24dp), with
     * ic_launcher at 2130837714.
     */
    public static final int ic_add_black_24dp = 2130837704;
    public static final int ic_autorenew_black_24dp = 2130837705;
    /**
     * ic_check_black_24dp and ic_check_white_24dp are distinct constants, 2130837706 and
     * 2130837707, so picking the colour means picking the name.
     */
    public static final int ic_check_black_24dp = 2130837706;
    public static final int ic_check_white_24dp = 2130837707;
    public static final int ic_chevron_left_black_24dp = 2130837708;
    public static final int ic_chevron_right_black_24dp = 2130837709;
    public static final int ic_delete_black_24dp = 2130837710;
    public static final int ic_expand_less_black_24dp = 2130837711;
    public static final int ic_expand_more_black_24dp = 2130837712;
    public static final int ic_launcher = 2130837714;
    public static final int ic_mode_edit_black_24dp = 2130837715;
    public static final int ic_more_vert_black_24dp = 2130837716;
    public static final int ic_remove_black_24dp = 2130837717;
    /**
     * This icon, 2130837718, is a different constant from R$id.icon, 2131296285. Code must name
     * the class to say which one it means.
     */
    public static final int icon = 2130837718;
    /**
     * indicator_arrow, indicator_bg_bottom and indicator_bg_top take 2130837719 to 2130837721.
     */
    public static final int indicator_arrow = 2130837719;
    public static final int indicator_bg_bottom = 2130837720;
    public static final int indicator_bg_top = 2130837721;
    public static final int lined_editetext_cursor_back = 2130837722;
    public static final int list_item_selector = 2130837723;
    /**
     * The five listview_item_ entries hold 2130837724 to 2130837728.
     */
    public static final int listview_item_have_pic = 2130837724;
    public static final int listview_item_icon_comment = 2130837725;
    public static final int listview_item_icon_redirect = 2130837726;
    public static final int listview_item_location_press = 2130837727;
    public static final int listview_item_sub_bg = 2130837728;
    public static final int location_marker = 2130837729;
    /**
     * pointN equals 2130837729 plus N for N from 1 to 6, so point6 is 2130837735.
     */
    public static final int point1 = 2130837730;
    public static final int point2 = 2130837731;
    public static final int point3 = 2130837732;
    public static final int point4 = 2130837733;
    public static final int point5 = 2130837734;
    public static final int point6 = 2130837735;
    /**
     * The three profile_auth entries take 2130837736 to 2130837738.
     */
    public static final int profile_auth_enterprise = 2130837736;
    public static final int profile_auth_grassroot = 2130837737;
    public static final int profile_auth_personal = 2130837738;
    /**
     * The progress_ entries fill 2130837739 to 2130837751. The bg, horizontal, primary and
     * secondary names each come as a dark and light pair on adjacent values.
     */
    public static final int progress_bg_holo_dark = 2130837739;
    public static final int progress_bg_holo_light = 2130837740;
    public static final int progress_color_horizontal = 2130837741;
    public static final int progress_horizontal_holo_dark = 2130837742;
    public static final int progress_horizontal_holo_light = 2130837743;
    public static final int progress_indeterminate_horizontal_holo = 2130837744;
    public static final int progress_large_holo = 2130837745;
    public static final int progress_medium_holo = 2130837746;
    public static final int progress_primary_holo_dark = 2130837747;
    public static final int progress_primary_holo_light = 2130837748;
    public static final int progress_secondary_holo_dark = 2130837749;
    public static final int progress_secondary_holo_light = 2130837750;
    public static final int progress_small_holo = 2130837751;
    /**
     * progressbar, at 2130837752, sits one below progressbar_indeterminate_holo1.
     * progressbar_indeterminate_holoN equals 2130837752 plus N, so holo8 is 2130837760.
     */
    public static final int progressbar = 2130837752;
    public static final int progressbar_indeterminate_holo1 = 2130837753;
    public static final int progressbar_indeterminate_holo2 = 2130837754;
    public static final int progressbar_indeterminate_holo3 = 2130837755;
    public static final int progressbar_indeterminate_holo4 = 2130837756;
    public static final int progressbar_indeterminate_holo5 = 2130837757;
    public static final int progressbar_indeterminate_holo6 = 2130837758;
    public static final int progressbar_indeterminate_holo7 = 2130837759;
    public static final int progressbar_indeterminate_holo8 = 2130837760;
    /**
     * The five scrubber_control entries take 2130837761 to 2130837765; the other scrubber names
     * follow up to 2130837771.
     */
    public static final int scrubber_control_disabled_holo = 2130837761;
    public static final int scrubber_control_focused_holo = 2130837762;
    public static final int scrubber_control_normal_holo = 2130837763;
    public static final int scrubber_control_pressed_holo = 2130837764;
    public static final int scrubber_control_selector_holo = 2130837765;
    public static final int scrubber_primary_holo = 2130837766;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837767;
    public static final int scrubber_progress_horizontal_holo_light = 2130837768;
    public static final int scrubber_secondary_holo = 2130837769;
    public static final int scrubber_track_holo_dark = 2130837770;
    public static final int scrubber_track_holo_light = 2130837771;
    /**
     * The number inside a spinner name is unrelated to its value; the 16, 48 and 76 entries sit at
     * 2130837772, 2130837773 and 2130837774.
     */
    public static final int spinner_16_inner_holo = 2130837772;
    public static final int spinner_48_inner_holo = 2130837773;
    public static final int spinner_76_inner_holo = 2130837774;
    /**
     * The eight textfield_ entries run from 2130837775 to 2130837782, the highest value in this
     * class. Each state comes as dark then light.
     */
    public static final int textfield_activated_holo_dark = 2130837775;
    public static final int textfield_activated_holo_light = 2130837776;
    public static final int textfield_default_holo_dark = 2130837777;
    public static final int textfield_default_holo_light = 2130837778;
    public static final int textfield_disabled_focused_holo_dark = 2130837779;
    public static final int textfield_disabled_focused_holo_light = 2130837780;
    public static final int textfield_disabled_holo_dark = 2130837781;
    public static final int textfield_disabled_holo_light = 2130837782;
}
