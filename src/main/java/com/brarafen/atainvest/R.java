package com.brarafen.atainvest;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in_up = 2130771996;

    public static int slide_in_left = 2130772013;

    public static int slide_in_right = 2130772014;

    public static int slide_out_left = 2130772015;

    public static int slide_out_right = 2130772016;

    private anim() {}
  }

  public static final class color {
    public static int accent = 2131034137;

    public static int black = 2131034146;

    public static int gradientEnd = 2131034209;

    public static int gradientMid = 2131034210;

    public static int gradientStart = 2131034211;

    public static int neu_bg = 2131034838;

    public static int neu_dark = 2131034839;

    public static int neu_light = 2131034840;

    public static int onPrimary = 2131034843;

    public static int onPrimaryVariant = 2131034844;

    public static int primary = 2131034845;

    public static int primaryVariant = 2131034846;

    public static int text_primary = 2131034867;

    public static int text_secondary = 2131034868;

    public static int white = 2131034871;

    private color() {}
  }

  public static final class dimen {
    public static int fragment_horizontal_margin = 2131100566;

    public static int fragment_vertical_margin = 2131100567;

    private dimen() {}
  }

  public static final class drawable {
    public static int address_ico = 2131165304;

    public static int bg_circle_gray = 2131165307;

    public static int bg_circle_primary = 2131165308;

    public static int bg_glass_card = 2131165309;

    public static int bg_logo_glow = 2131165310;

    public static int bg_splash_gradient = 2131165311;

    public static int bg_splash_premium = 2131165312;

    public static int copy_icon = 2131165321;

    public static int deposit = 2131165323;

    public static int exit_title_bg = 2131165329;

    public static int gmail_icon = 2131165330;

    public static int header_back = 2131165331;

    public static int ic_google = 2131165335;

    public static int ic_launcher_background = 2131165337;

    public static int ic_launcher_foreground = 2131165338;

    public static int ic_profile_placeholder = 2131165346;

    public static int investment = 2131165348;

    public static int kabir = 2131165349;

    public static int logo = 2131165350;

    public static int notification_24 = 2131165411;

    public static int outline_account_box_24 = 2131165424;

    public static int outline_add_home_24 = 2131165425;

    public static int outline_attach_email_24 = 2131165426;

    public static int outline_call_24 = 2131165427;

    public static int outline_dehaze_24 = 2131165428;

    public static int outline_exit_to_app_24 = 2131165429;

    public static int outline_person_edit_24 = 2131165430;

    public static int phoe_ico = 2131165431;

    public static int receive_money = 2131165432;

    public static int referral = 2131165433;

    public static int send_money = 2131165434;

    public static int ts_history = 2131165438;

    public static int warning = 2131165439;

    public static int wifi_error = 2131165440;

    public static int withdraw = 2131165441;

    private drawable() {}
  }

  public static final class id {
    public static int No_Internet = 2131230727;

    public static int activePackageBadge = 2131230790;

    public static int addressInfo = 2131230793;

    public static int amount = 2131230799;

    public static int app_bar = 2131230804;

    public static int background_pattern = 2131230813;

    public static int balanceText = 2131230814;

    public static int branding_container = 2131230827;

    public static int btnCancel = 2131230828;

    public static int btnChangeImage = 2131230829;

    public static int btnConfirmTransfer = 2131230830;

    public static int btnDeposit = 2131230831;

    public static int btnGoogle = 2131230832;

    public static int btnHistory = 2131230833;

    public static int btnInvest = 2131230834;

    public static int btnLogin = 2131230835;

    public static int btnLogout = 2131230836;

    public static int btnMonthly = 2131230837;

    public static int btnPackageUpdate = 2131230838;

    public static int btnProfileInfo = 2131230839;

    public static int btnQuarterly = 2131230840;

    public static int btnSaveProfile = 2131230841;

    public static int btnSignup = 2131230842;

    public static int btnSupport = 2131230843;

    public static int btnTransfer = 2131230844;

    public static int btnUpdate = 2131230845;

    public static int btnUpdateImage = 2131230846;

    public static int btnUpdatePassword = 2131230847;

    public static int btnVerify = 2131230848;

    public static int btnWithdraw = 2131230849;

    public static int btnYearly = 2131230850;

    public static int cardMonthlyPlan = 2131230855;

    public static int cardMonthlyPlan2 = 2131230856;

    public static int cardProfileTab = 2131230857;

    public static int cardQuarterlyPlan = 2131230858;

    public static int cardQuarterlyPlan2 = 2131230859;

    public static int cardSecurityTab = 2131230860;

    public static int cardYearlyPlan = 2131230861;

    public static int cardYearlyPlan2 = 2131230862;

    public static int cbTerms = 2131230864;

    public static int ceoButton = 2131230870;

    public static int commonSection = 2131230884;

    public static int copyBtn = 2131230894;

    public static int decoration_orb_1 = 2131230906;

    public static int decoration_orb_2 = 2131230907;

    public static int depositLayout = 2131230911;

    public static int editProfile = 2131230940;

    public static int emptyLottie = 2131230944;

    public static int emptyStateLayout = 2131230945;

    public static int etAddress = 2131230951;

    public static int etAmount = 2131230952;

    public static int etConfirmNewPassword = 2131230953;

    public static int etConfirmPassword = 2131230954;

    public static int etCurrentPassword = 2131230955;

    public static int etDepositAmount = 2131230956;

    public static int etEmail = 2131230957;

    public static int etFullName = 2131230958;

    public static int etName = 2131230959;

    public static int etNewPassword = 2131230960;

    public static int etOtp = 2131230961;

    public static int etPassword = 2131230962;

    public static int etPhone = 2131230963;

    public static int etReceiverId = 2131230964;

    public static int etReferralCode = 2131230965;

    public static int etTransferAmount = 2131230966;

    public static int etWithdrawAmount = 2131230967;

    public static int fragment_container = 2131230986;

    public static int gmailInfo = 2131230997;

    public static int group1 = 2131231001;

    public static int home = 2131231008;

    public static int icon_bg = 2131231013;

    public static int imgProfile = 2131231019;

    public static int img_transfer_type = 2131231020;

    public static int investLayout = 2131231025;

    public static int layoutDialogContainer = 2131231034;

    public static int layoutPasswordUpdate = 2131231035;

    public static int layoutProfileUpdate = 2131231036;

    public static int loadingOverlay = 2131231047;

    public static int loading_container = 2131231048;

    public static int logOut = 2131231049;

    public static int loginCard = 2131231050;

    public static int logo_glow_container = 2131231051;

    public static int lottieTop = 2131231052;

    public static int lottie_loading_indicator = 2131231054;

    public static int main = 2131231056;

    public static int navigation_view = 2131231123;

    public static int nonetDescription = 2131231130;

    public static int nonetTitle = 2131231131;

    public static int notify = 2131231137;

    public static int packageLayout = 2131231159;

    public static int packageName = 2131231160;

    public static int package_update_layout = 2131231161;

    public static int phoneInfo = 2131231173;

    public static int profile = 2131231178;

    public static int profileDetails = 2131231179;

    public static int profileId = 2131231180;

    public static int profileImage = 2131231181;

    public static int profileIndicator = 2131231182;

    public static int profileName = 2131231183;

    public static int profile_NM = 2131231184;

    public static int profile_image = 2131231185;

    public static int progressIndicator = 2131231186;

    public static int progress_loading = 2131231189;

    public static int radioMonthly = 2131231191;

    public static int radioMonthly2 = 2131231192;

    public static int radioQuaterly = 2131231193;

    public static int radioQuaterly2 = 2131231194;

    public static int radioYearly = 2131231195;

    public static int radioYearly2 = 2131231196;

    public static int referral = 2131231199;

    public static int relativeLayout = 2131231200;

    public static int securityIndicator = 2131231233;

    public static int signupCard = 2131231243;

    public static int splash = 2131231256;

    public static int status_badge = 2131231273;

    public static int swipeRefresh = 2131231279;

    public static int swipeRefreshLayout = 2131231280;

    public static int tabProfileUpdate = 2131231282;

    public static int tabUpdatePassword = 2131231283;

    public static int totalBalance = 2131231320;

    public static int transactionRecyclerView = 2131231322;

    public static int transfer_icon_bg = 2131231323;

    public static int transfer_item_card = 2131231324;

    public static int transfer_layout = 2131231325;

    public static int transfer_status_badge = 2131231326;

    public static int tsHistoy = 2131231335;

    public static int ts_icon = 2131231336;

    public static int ts_item_card = 2131231337;

    public static int tvAvailableBalance = 2131231338;

    public static int tvCurrentInvestAmount = 2131231339;

    public static int tvCurrentProfitRate = 2131231340;

    public static int tvDepositNotice = 2131231341;

    public static int tvForgotPassword = 2131231342;

    public static int tvHeaderSubtitle = 2131231343;

    public static int tvHeaderTitle = 2131231344;

    public static int tvInvestAmount = 2131231345;

    public static int tvInvestDate = 2131231346;

    public static int tvJoinDate = 2131231347;

    public static int tvReferralBonus = 2131231348;

    public static int tvTotalDeposit = 2131231349;

    public static int tvTotalInvest = 2131231350;

    public static int tvTotalProfit = 2131231351;

    public static int tvTotalTransactions = 2131231352;

    public static int tvTotalTransfer = 2131231353;

    public static int tvTotalWithdraw = 2131231354;

    public static int tvWithdrawBalance = 2131231355;

    public static int tvWithdrawMainBal = 2131231356;

    public static int tv_app_tagline = 2131231357;

    public static int tv_brand_name = 2131231358;

    public static int tv_footer_security = 2131231359;

    public static int tv_preparing = 2131231360;

    public static int tv_transfer_amount = 2131231361;

    public static int tv_transfer_date = 2131231362;

    public static int tv_transfer_status = 2131231363;

    public static int tv_transfer_title = 2131231364;

    public static int tv_transfer_user_info = 2131231365;

    public static int tv_ts_amount = 2131231366;

    public static int tv_ts_date = 2131231367;

    public static int tv_ts_desc = 2131231368;

    public static int tv_ts_status = 2131231369;

    public static int tv_ts_type = 2131231370;

    public static int txtLogin = 2131231371;

    public static int txtProfile = 2131231372;

    public static int txtResend = 2131231373;

    public static int txtSecurity = 2131231374;

    public static int txtSignup = 2131231375;

    public static int txtTerms = 2131231376;

    public static int txtTitle = 2131231377;

    public static int user_id = 2131231383;

    public static int verifyCard = 2131231384;

    public static int webView = 2131231394;

    public static int webVisit = 2131231395;

    public static int welcome_text = 2131231396;

    public static int withdrawBalance = 2131231400;

    public static int withdraw_layout = 2131231401;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131427356;

    public static int activity_splash_screen = 2131427357;

    public static int fragment_email__verify = 2131427375;

    public static int fragment_home = 2131427376;

    public static int fragment_investory = 2131427377;

    public static int fragment_login_ = 2131427378;

    public static int fragment_profile = 2131427379;

    public static int fragment_profile_edit = 2131427380;

    public static int fragment_signup = 2131427381;

    public static int fragment_ts_history = 2131427382;

    public static int fragment_web = 2131427383;

    public static int nav_header = 2131427435;

    public static int no_internet = 2131427436;

    public static int ts_diw_item = 2131427450;

    public static int ts_trnsfr_item = 2131427451;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131558400;

    public static int nav_menu = 2131558401;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;

    private mipmap() {}
  }

  public static final class raw {
    public static int invest = 2131755008;

    public static int loading = 2131755009;

    public static int money = 2131755010;

    public static int no_internet = 2131755011;

    private raw() {}
  }

  public static final class string {
    public static int action_sign_in = 2131820571;

    public static int action_sign_in_short = 2131820572;

    public static int app_name = 2131820574;

    public static int hello_blank_fragment = 2131820591;

    public static int invalid_password = 2131820594;

    public static int invalid_username = 2131820595;

    public static int login_failed = 2131820597;

    public static int navigation_drawer_close = 2131820698;

    public static int navigation_drawer_open = 2131820699;

    public static int prompt_email = 2131820705;

    public static int prompt_password = 2131820706;

    public static int welcome = 2131820714;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131886091;

    public static int Base_Theme_AFTInvest = 2131886156;

    public static int Theme_AFTInvest = 2131886628;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    private xml() {}
  }
}
