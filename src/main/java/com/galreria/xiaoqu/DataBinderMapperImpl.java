/*
 * Resolves this module's data-bound layouts to binding objects, in both directions. getDataBinder
 * turns an R.layout id into a local id from 1 to 80 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * picks one of two switch methods by blocks of 50, and that method checks the root view's tag
 * against one literal for the layout before it constructs the binding. getLayoutId goes the other
 * way, from a tag string to its R.layout id, through InnerLayoutIdLookup.sKeys. Both tables are
 * filled once in static initializers and are only read by the code here. collectDependencies hands
 * the framework one more mapper, from the base adapters library.
 */
package com.galreria.xiaoqu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.PhotoPagerBindingImpl;
import app.databinding.StepsBindingImpl;
import app.databinding.ActivityRechargeDiamondBindingImpl;
import app.databinding.PhotoPickerBinding;
import app.databinding.HomeBinding;
import app.databinding.MomentItemBinding;
import app.databinding.UserInfoBindingImpl;
import app.databinding.MainBinding;
import app.databinding.ActivityRechargeVipBindingImpl;
import app.databinding.UnlockVipBinding;
import app.databinding.BottomPanelBinding;
import app.databinding.UserItemBinding;
import app.databinding.PopupTextBinding;
import app.databinding.AvatarGuideBinding;
import app.databinding.MainTabBinding;
import app.databinding.JobListBinding;
import app.databinding.ScoreDetailBinding;
import app.databinding.OpenNotifyBinding;
import app.databinding.ItemRechargeBannerBindingImpl;
import app.databinding.RulesScrollBinding;
import app.databinding.PhoneInputBindingImpl;
import app.databinding.MapLocationBindingImpl;
import app.databinding.DialogTextBindingImpl;
import app.databinding.TitlePagerBindingImpl;
import app.databinding.RechargeItemBindingImpl;
import app.databinding.SearchListBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.QrCodeBinding;
import app.databinding.ProfileBinding;
import app.databinding.ItemRechargeVipBindingImpl;
import app.databinding.PhoneVerifyBinding;
import app.databinding.AvatarTipBinding;
import app.databinding.GenderSelectBinding;
import app.databinding.SayHiDialogBinding;
import app.databinding.UploadAddBinding;
import app.databinding.RuleAgreeBinding;
import app.databinding.ChatBinding;
import app.databinding.ActivityMapBinding;
import app.databinding.ProgressBinding;
import app.databinding.DialogUnlockChatBinding;
import app.databinding.ItemBlackBinding;
import app.databinding.SayHiItemBinding;
import app.databinding.ScrollViewBinding;
import app.databinding.EditImageListBinding;
import app.databinding.ActivityUserHomeBinding;
import app.databinding.VipUnlockBinding;
import app.databinding.ConversationItemBinding;
import app.databinding.ItemSayHiListBinding;
import app.databinding.ScoreListBinding;
import app.databinding.ActivityMyEstimateBinding;
import app.databinding.ActivityVerifyCenterBinding;
import app.databinding.DialogUserEstimateBinding;
import app.databinding.ItemEstimateBinding;
import app.databinding.ItemUserAlbumViewBinding;
import app.databinding.ActivityFeedBackBinding;
import app.databinding.ActivityPerfectUserinfoBindingImpl;
import app.databinding.WebViewBinding;
import app.databinding.ReportMenuBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.UserProfileItemBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.ActivityFemanVerifyStepFourBinding;
import app.databinding.ActivityPersonalInfoInputBinding;
import app.databinding.ConversationHeaderBinding;
import app.databinding.DialogVipRecommendBinding;
import app.databinding.ItemMessageBinding;
import app.databinding.LayoutHomeNavigatorBinding;
import app.databinding.ActivityFeManVerifyStepOneBindingImpl;
import app.databinding.ActivityPhotoUploadBinding;
import app.databinding.DialogCharmGirlVerifyBindingImpl;
import app.databinding.FragmentAlbumPreviewBinding;
import app.databinding.ItemMessageTipBindingImpl;
import app.databinding.LayoutHotCityBinding;
import app.databinding.StepGuideBinding;
import app.databinding.PublishLocationBinding;
import app.databinding.WechatDialogBinding;
import app.databinding.VideoPreviewBinding;
import app.databinding.MediaItemBinding;
import app.databinding.LayoutUnlockWechatBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's 80 data-bound layouts to their binding classes, both by R.layout id (see getDataBinder)
 * and by view tag string (see getLayoutId). Every layout must be listed in three places:
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two group methods, and
 * InnerLayoutIdLookup.sKeys. If one is missing, that path quietly returns null or 0 instead of a
 * binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not one of this module's layouts", so a layout given id 0 could
   * never be found.
   */
  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYAVATARUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYCIRCLESECRET = 3;

  private static final int LAYOUT_ACTIVITYCITY = 4;

  private static final int LAYOUT_ACTIVITYCODEVERIFY = 5;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 6;

  private static final int LAYOUT_ACTIVITYDEBUG = 7;

  private static final int LAYOUT_ACTIVITYESTIMATEUSER = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  /**
   * activity_feman_verify_step3 (id 10) and activity_feman_verify_step_three (id 13) are two
   * separate layouts. Each has its own id, tag literal and binding class, and the two must be kept
   * apart when editing.
   */
  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEP3 = 10;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR = 11;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPONE = 12;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE = 13;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO = 14;

  /**
   * Only its case in the group methods decides which binding class a local id builds. For example,
   * id 15 builds MainBinding, so a constant's name says nothing about the binding type.
   */
  private static final int LAYOUT_ACTIVITYHOME = 15;

  private static final int LAYOUT_ACTIVITYLIKETAB = 16;

  private static final int LAYOUT_ACTIVITYLOGINBYCODE = 17;

  private static final int LAYOUT_ACTIVITYLOGINUVERIFY = 18;

  private static final int LAYOUT_ACTIVITYMANVERIFY = 19;

  private static final int LAYOUT_ACTIVITYMAP = 20;

  private static final int LAYOUT_ACTIVITYMODIFYWX = 21;

  private static final int LAYOUT_ACTIVITYMYESTIMATE = 22;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 23;

  private static final int LAYOUT_ACTIVITYPERSONALINFOINPUT = 24;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 25;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 26;

  private static final int LAYOUT_ACTIVITYRECHARGEDIAMOND = 27;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 28;

  private static final int LAYOUT_ACTIVITYSELECTJOB = 29;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 32;

  private static final int LAYOUT_ACTIVITYSPLASH = 33;

  private static final int LAYOUT_ACTIVITYUSERHOME = 34;

  private static final int LAYOUT_ACTIVITYVERIFYCENTER = 35;

  private static final int LAYOUT_ACTIVITYWEB = 36;

  private static final int LAYOUT_CONVERSATIONHEADER = 37;

  /**
   * Ids 38 to 50 are dialog layouts but still belong to the first group. Grouping goes by number
   * alone, not by what kind of layout it is.
   */
  private static final int LAYOUT_DIALOGCHARMGIRLVERIFY = 38;

  private static final int LAYOUT_DIALOGCOPYWECHAT = 39;

  private static final int LAYOUT_DIALOGIMAGEPICKER = 40;

  private static final int LAYOUT_DIALOGINVISIBILITYTIP = 41;

  private static final int LAYOUT_DIALOGMYESTIMATE = 42;

  private static final int LAYOUT_DIALOGREALVERIFY = 43;

  private static final int LAYOUT_DIALOGSAVEQR = 44;

  private static final int LAYOUT_DIALOGSAYHI = 45;

  private static final int LAYOUT_DIALOGUNLOCKCHAT = 46;

  private static final int LAYOUT_DIALOGUNLOCKWECHAT = 47;

  private static final int LAYOUT_DIALOGUSERESTIMATE = 48;

  private static final int LAYOUT_DIALOGUSERMENU = 49;

  private static final int LAYOUT_DIALOGVIPRECOMMEND = 50;

  /**
   * Id 51 is where the second group starts: (51 - 1) / 50 = 1, while id 50 gives (50 - 1) / 50 =
   * 0. Inserting a constant in the middle shifts every later id, and a case moves to the other
   * group method when its id crosses from 50 to 51.
   */
  private static final int LAYOUT_FRAGMENTALBUMPREVIEW = 51;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEWNORMAL = 52;

  private static final int LAYOUT_FRAGMENTHOME = 53;

  private static final int LAYOUT_FRAGMENTINPUTPANEL = 54;

  private static final int LAYOUT_FRAGMENTMESSAGE = 55;

  private static final int LAYOUT_FRAGMENTMONENT = 56;

  private static final int LAYOUT_FRAGMENTPERSONAL = 57;

  private static final int LAYOUT_ITEMBEAUTIFULUPLOADADD = 58;

  private static final int LAYOUT_ITEMBLACK = 59;

  private static final int LAYOUT_ITEMCONVERSATION = 60;

  private static final int LAYOUT_ITEMESTIMATE = 61;

  private static final int LAYOUT_ITEMLOCATIONRESULT = 62;

  private static final int LAYOUT_ITEMMESSAGE = 63;

  private static final int LAYOUT_ITEMMESSAGETIP = 64;

  private static final int LAYOUT_ITEMMOMENT = 65;

  private static final int LAYOUT_ITEMMOMENTALBUM = 66;

  private static final int LAYOUT_ITEMMYLIKE = 67;

  private static final int LAYOUT_ITEMRECHARGEBANNER = 68;

  private static final int LAYOUT_ITEMRECHARGEDIAMOND = 69;

  private static final int LAYOUT_ITEMRECHARGEVIP = 70;

  private static final int LAYOUT_ITEMRULE = 71;

  private static final int LAYOUT_ITEMSAYHI = 72;

  private static final int LAYOUT_ITEMSAYHILIST = 73;

  private static final int LAYOUT_ITEMUSER = 74;

  private static final int LAYOUT_ITEMUSERALBUMVIEW = 75;

  private static final int LAYOUT_LAYOUTHOMENAVIGATOR = 76;

  private static final int LAYOUT_LAYOUTHOTCITY = 77;

  private static final int LAYOUT_LAYOUTUNLOCKWECHAT = 78;

  private static final int LAYOUT_LAYOUTUSERINFO = 79;

  /**
   * The highest local id, 80, equals the initial capacity given to both lookup tables. A layout
   * added with id 81 would still land in group (81 - 1) / 50 = 1 and would need its case in
   * createBindingFromSecondGroup.
   */
  private static final int LAYOUT_VIPRECOMMENDDIALOG = 80;

  /**
   * Maps R.layout ids, whose values come from the build's resource table, to the local ids above.
   * It is public and static, so any code in the app can read it. The capacity of 80 lets every
   * entry in the static block go in without the arrays growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Each put pairs one layout resource with its local id. SparseIntArray keeps its keys sorted,
    // so the order of these lines does not affect lookups, and a put on an existing key replaces
    // the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avatar_upload, LAYOUT_ACTIVITYAVATARUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_secret, LAYOUT_ACTIVITYCIRCLESECRET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_verify, LAYOUT_ACTIVITYCODEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_user, LAYOUT_ACTIVITYESTIMATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feman_verify_step3, LAYOUT_ACTIVITYFEMANVERIFYSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feman_verify_step_four, LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feman_verify_step_one, LAYOUT_ACTIVITYFEMANVERIFYSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feman_verify_step_three, LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feman_verify_step_two, LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_like_tab, LAYOUT_ACTIVITYLIKETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_code, LAYOUT_ACTIVITYLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_u_verify, LAYOUT_ACTIVITYLOGINUVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_man_verify, LAYOUT_ACTIVITYMANVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_wx, LAYOUT_ACTIVITYMODIFYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_estimate, LAYOUT_ACTIVITYMYESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_userinfo, LAYOUT_ACTIVITYPERFECTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_input, LAYOUT_ACTIVITYPERSONALINFOINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITYRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_job, LAYOUT_ACTIVITYSELECTJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_center, LAYOUT_ACTIVITYVERIFYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_header, LAYOUT_CONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charm_girl_verify, LAYOUT_DIALOGCHARMGIRLVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_copy_wechat, LAYOUT_DIALOGCOPYWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_picker, LAYOUT_DIALOGIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invisibility_tip, LAYOUT_DIALOGINVISIBILITYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_estimate, LAYOUT_DIALOGMYESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_verify, LAYOUT_DIALOGREALVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_qr, LAYOUT_DIALOGSAVEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_say_hi, LAYOUT_DIALOGSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_chat, LAYOUT_DIALOGUNLOCKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_wechat, LAYOUT_DIALOGUNLOCKWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_estimate, LAYOUT_DIALOGUSERESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_menu, LAYOUT_DIALOGUSERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_recommend, LAYOUT_DIALOGVIPRECOMMEND);
    // From here on the local ids are 51 or more, so getDataBinder sends these layouts to
    // createBindingFromSecondGroup instead of the first group method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview, LAYOUT_FRAGMENTALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview_normal, LAYOUT_FRAGMENTALBUMPREVIEWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_panel, LAYOUT_FRAGMENTINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monent, LAYOUT_FRAGMENTMONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_beautiful_upload_add, LAYOUT_ITEMBEAUTIFULUPLOADADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_black, LAYOUT_ITEMBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate, LAYOUT_ITEMESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_result, LAYOUT_ITEMLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_tip, LAYOUT_ITEMMESSAGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_album, LAYOUT_ITEMMOMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_like, LAYOUT_ITEMMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_banner, LAYOUT_ITEMRECHARGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_diamond, LAYOUT_ITEMRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rule, LAYOUT_ITEMRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi, LAYOUT_ITEMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_list, LAYOUT_ITEMSAYHILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_album_view, LAYOUT_ITEMUSERALBUMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_navigator, LAYOUT_LAYOUTHOMENAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_city, LAYOUT_LAYOUTHOTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unlock_wechat, LAYOUT_LAYOUTUNLOCKWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    // If a layout is left out of this block, getDataBinder returns null for it even when it has a
    // switch case and a tag entry. The lookup yields 0, so the group methods are never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_recommend_dialog, LAYOUT_VIPRECOMMENDDIALOG);
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the base adapters
   * mapper. The data binding library's merged mapper adds the mappers from this list next to this
   * one, so ids that this class does not cover can still be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; nothing in this class caches it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gets its result in three steps: translate layoutId to a local id, require a non-null tag on
   * the root view, then let the group method for that id compare the tag and construct the
   * binding. For example, R.layout.item_user gives local id 74, and (74 - 1) / 50 = 1.
   * createBindingFromSecondGroup then returns a UserProfileItemBinding when the tag equals
   * "layout/item_user_0". An unknown layoutId returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table, including any layout of another module, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is what separates this module's layouts from all others. The static block only
    // stores values from 1 to 80, so no valid entry is ever 0 or negative.
    if(localizedLayoutId > 0) {
      // The tag is read only from the given root view. The views below it in the hierarchy are not
      // checked by this method.
      final Object tag = view.getTag();
      // A null tag is rejected here, before the group methods run. So inside getDataBinder, the "invalid tag"
      // exception in the group methods only fires for a tag that is non-null but does not match.
      if(tag == null) {
        // This is a plain RuntimeException, while a tag that does not match gives an
        // IllegalArgumentException. The two failures can therefore be told apart by type, and both
        // happen before any binding is constructed.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one method per group
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Ids 1 to 50 give group 0; for example, id 15 gives (15 - 1) / 50 = 0.
      if(groupIndex == 0) {
        return createBindingFromFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100 give group 1; for example, id 80 gives 79 / 50 = 1. The table holds no id
      // above 80, so there is no group 2 branch, and a larger id would fall through to the null
      // below.
      if(groupIndex == 1) {
        return createBindingFromSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Null means this mapper produced no binding. It is returned for unknown layout ids, and also
    // if a group method finds no case for the id it was given.
    return null;
  }

  /**
   * Handles a layout with several root views. It rejects a known layout whose first view has no
   * tag. In every other path, including a known layout with a tagged first view, it returns null
   * and never calls the group methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view getDataBinder: 0 means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view path, only a positive local id leads to the tag check.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The type and message are the same as in the single-view path, so both ways of calling
        // report a missing tag in the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layout ids and after the tag check has passed.
    return null;
  }

  /**
   * Returns null for every local id; this mapper supplies no names for BR ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup, used when only a view's tag string is known. For example,
   * "layout/activity_home_0" yields R.layout.activity_home, while "layout/activity_home_1" or any
   * other string not in sKeys yields 0, the same "not found" value that getDataBinder uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching sKeys at all.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the "_0" suffix; no trimming
    // or case folding is done.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids unboxing a missing Integer, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Serves local ids 1 to 50. Each case accepts exactly one tag literal and constructs the binding
   * class written in it. Any other tag fails equals and throws IllegalArgumentException, and that
   * includes null when this public method is called directly rather than through getDataBinder.
   */
  public final ViewDataBinding createBindingFromFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch runs on the local id, not on the R.layout id. Passing an R.layout value here
    // matches no case and returns null.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYALBUMPREVIEW: {
        // Calling equals on the string literal rather than on tag lets a tag of any type be
        // compared without a cast. A non-String tag simply does not match.
        if ("layout/activity_album_preview_0".equals(tag)) {
          // The binding's constructor gets the component and root view exactly as passed in. This
          // method keeps no reference to the binding it returns.
          return new PhotoPagerBindingImpl(component, view);
        }
        // Throwing instead of returning null makes a tag that does not fit the layout fail at
        // once. The message names the expected layout and shows the tag actually found. For
        // example, a view tagged "layout/activity_city_0" passed with this layout id reports that
        // string.
        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATARUPLOAD: {
        if ("layout/activity_avatar_upload_0".equals(tag)) {
          return new AvatarGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLESECRET: {
        if ("layout/activity_circle_secret_0".equals(tag)) {
          return new RulesScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_secret is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITY: {
        if ("layout/activity_city_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEVERIFY: {
        if ("layout/activity_code_verify_0".equals(tag)) {
          return new PhoneVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new ScrollViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYESTIMATEUSER: {
        if ("layout/activity_estimate_user_0".equals(tag)) {
          return new ScoreListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_estimate_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEP3: {
        // This literal keeps the digit 3 from the layout name, so it is a different string from
        // the step_three tag checked for id 13. A view from one of the two layouts is therefore
        // rejected by the other's case.
        if ("layout/activity_feman_verify_step3_0".equals(tag)) {
          return new ProfileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR: {
        if ("layout/activity_feman_verify_step_four_0".equals(tag)) {
          return new ActivityFemanVerifyStepFourBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPONE: {
        if ("layout/activity_feman_verify_step_one_0".equals(tag)) {
          return new ActivityFeManVerifyStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE: {
        if ("layout/activity_feman_verify_step_three_0".equals(tag)) {
          return new StepGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO: {
        if ("layout/activity_feman_verify_step_two_0".equals(tag)) {
          return new StepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKETAB: {
        if ("layout/activity_like_tab_0".equals(tag)) {
          return new MainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBYCODE: {
        if ("layout/activity_login_by_code_0".equals(tag)) {
          return new PhoneInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_by_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINUVERIFY: {
        if ("layout/activity_login_u_verify_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_u_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANVERIFY: {
        if ("layout/activity_man_verify_0".equals(tag)) {
          return new AvatarTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_man_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYWX: {
        if ("layout/activity_modify_wx_0".equals(tag)) {
          return new EditImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYESTIMATE: {
        if ("layout/activity_my_estimate_0".equals(tag)) {
          return new ActivityMyEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
        if ("layout/activity_perfect_userinfo_0".equals(tag)) {
          // Some cases construct a class ending in Impl and others do not. In every case the
          // constructor is called with the same two arguments, component and view.
          return new ActivityPerfectUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFOINPUT: {
        if ("layout/activity_personal_info_input_0".equals(tag)) {
          return new ActivityPersonalInfoInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
        if ("layout/activity_photo_upload_0".equals(tag)) {
          return new ActivityPhotoUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTMOMENT: {
        if ("layout/activity_post_moment_0".equals(tag)) {
          return new PublishLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEDIAMOND: {
        if ("layout/activity_recharge_diamond_0".equals(tag)) {
          return new ActivityRechargeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEVIP: {
        if ("layout/activity_recharge_vip_0".equals(tag)) {
          return new ActivityRechargeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTJOB: {
        if ("layout/activity_select_job_0".equals(tag)) {
          return new JobListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDLOCATION: {
        if ("layout/activity_send_location_0".equals(tag)) {
          return new MapLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEXSELECT: {
        if ("layout/activity_sex_select_0".equals(tag)) {
          return new GenderSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new ActivityUserHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYCENTER: {
        if ("layout/activity_verify_center_0".equals(tag)) {
          return new ActivityVerifyCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVERSATIONHEADER: {
        if ("layout/conversation_header_0".equals(tag)) {
          return new ConversationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHARMGIRLVERIFY: {
        if ("layout/dialog_charm_girl_verify_0".equals(tag)) {
          return new DialogCharmGirlVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charm_girl_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOPYWECHAT: {
        if ("layout/dialog_copy_wechat_0".equals(tag)) {
          return new WechatDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_copy_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMAGEPICKER: {
        if ("layout/dialog_image_picker_0".equals(tag)) {
          return new PhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVISIBILITYTIP: {
        if ("layout/dialog_invisibility_tip_0".equals(tag)) {
          return new UnlockVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invisibility_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYESTIMATE: {
        if ("layout/dialog_my_estimate_0".equals(tag)) {
          return new ScoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALVERIFY: {
        if ("layout/dialog_real_verify_0".equals(tag)) {
          return new DialogTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEQR: {
        if ("layout/dialog_save_qr_0".equals(tag)) {
          return new QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHI: {
        if ("layout/dialog_say_hi_0".equals(tag)) {
          return new SayHiDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCHAT: {
        if ("layout/dialog_unlock_chat_0".equals(tag)) {
          return new DialogUnlockChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKWECHAT: {
        if ("layout/dialog_unlock_wechat_0".equals(tag)) {
          return new VipUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERESTIMATE: {
        if ("layout/dialog_user_estimate_0".equals(tag)) {
          return new DialogUserEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERMENU: {
        if ("layout/dialog_user_menu_0".equals(tag)) {
          return new ReportMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_menu is invalid. Received: " + tag);
      }
      // Id 50 is the last id this method can serve. A case for a higher id added here would never
      // be reached through getDataBinder, because those ids go to createBindingFromSecondGroup.
      case  LAYOUT_DIALOGVIPRECOMMEND: {
        if ("layout/dialog_vip_recommend_0".equals(tag)) {
          return new DialogVipRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_recommend is invalid. Received: " + tag);
      }
    }
    // Through getDataBinder this is never reached for ids 1 to 50, since each of them has a case
    // above. It only returns null for other ids when the method is called directly.
    return null;
  }

  /**
   * Same contract as createBindingFromFirstGroup, for local ids 51 to 80: one tag literal per
   * case, a binding on a match, IllegalArgumentException on any mismatch, and null for ids without
   * a case.
   */
  public final ViewDataBinding createBindingFromSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this group must be local id 51, matching (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_FRAGMENTALBUMPREVIEW: {
        if ("layout/fragment_album_preview_0".equals(tag)) {
          // If this layout's root carries "layout/fragment_home_0", equals fails here. The
          // exception then reports that tag instead of returning the HomeBinding that the
          // fragment_home case would build.
          return new FragmentAlbumPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEWNORMAL: {
        if ("layout/fragment_album_preview_normal_0".equals(tag)) {
          return new VideoPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPANEL: {
        if ("layout/fragment_input_panel_0".equals(tag)) {
          return new BottomPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new OpenNotifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONENT: {
        if ("layout/fragment_monent_0".equals(tag)) {
          return new TitlePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBEAUTIFULUPLOADADD: {
        if ("layout/item_beautiful_upload_add_0".equals(tag)) {
          return new UploadAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beautiful_upload_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLACK: {
        if ("layout/item_black_0".equals(tag)) {
          return new ItemBlackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ConversationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATE: {
        if ("layout/item_estimate_0".equals(tag)) {
          return new ItemEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCATIONRESULT: {
        if ("layout/item_location_result_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_location_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETIP: {
        if ("layout/item_message_tip_0".equals(tag)) {
          return new ItemMessageTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENT: {
        if ("layout/item_moment_0".equals(tag)) {
          return new MomentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTALBUM: {
        if ("layout/item_moment_album_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYLIKE: {
        if ("layout/item_my_like_0".equals(tag)) {
          return new UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEBANNER: {
        if ("layout/item_recharge_banner_0".equals(tag)) {
          return new ItemRechargeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEDIAMOND: {
        if ("layout/item_recharge_diamond_0".equals(tag)) {
          return new RechargeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEVIP: {
        if ("layout/item_recharge_vip_0".equals(tag)) {
          return new ItemRechargeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRULE: {
        if ("layout/item_rule_0".equals(tag)) {
          return new RuleAgreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHI: {
        if ("layout/item_say_hi_0".equals(tag)) {
          return new SayHiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHILIST: {
        if ("layout/item_say_hi_list_0".equals(tag)) {
          return new ItemSayHiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSER: {
        if ("layout/item_user_0".equals(tag)) {
          return new UserProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERALBUMVIEW: {
        if ("layout/item_user_album_view_0".equals(tag)) {
          return new ItemUserAlbumViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_album_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMENAVIGATOR: {
        if ("layout/layout_home_navigator_0".equals(tag)) {
          return new LayoutHomeNavigatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_navigator is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTCITY: {
        if ("layout/layout_hot_city_0".equals(tag)) {
          return new LayoutHotCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_city is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUNLOCKWECHAT: {
        if ("layout/layout_unlock_wechat_0".equals(tag)) {
          return new LayoutUnlockWechatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unlock_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFO: {
        if ("layout/layout_user_info_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
      }
      // Id 80 is the last case, the top of the range for which INTERNAL_LAYOUT_ID_LOOKUP's
      // capacity was sized.
      case  LAYOUT_VIPRECOMMENDDIALOG: {
        if ("layout/vip_recommend_dialog_0".equals(tag)) {
          return new PopupTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
      }
    }
    // Reached for ids 1 to 50 or anything above 80 when this method is called directly.
    // getDataBinder never sends those here.
    return null;
  }

  /**
   * Holds the reverse table for getLayoutId. Its keys must equal the tag literals used in the group methods,
   * and its values must be the same R.layout ids used in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 80 gives a table of 128 buckets with a resize threshold of 96 at the
     * default load factor 0.75. The 80 entries below therefore go in without a rehash. The map is
     * static, so a single copy is shared across the whole process.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Runs once, the first time sKeys is used (in this file that is from getLayoutId), not when
      // the outer class loads. If a key appeared twice, HashMap would keep only the later value.
      sKeys.put("layout/activity_album_preview_0", R.layout.activity_album_preview);
      sKeys.put("layout/activity_avatar_upload_0", R.layout.activity_avatar_upload);
      sKeys.put("layout/activity_circle_secret_0", R.layout.activity_circle_secret);
      sKeys.put("layout/activity_city_0", R.layout.activity_city);
      sKeys.put("layout/activity_code_verify_0", R.layout.activity_code_verify);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_estimate_user_0", R.layout.activity_estimate_user);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_feman_verify_step3_0", R.layout.activity_feman_verify_step3);
      sKeys.put("layout/activity_feman_verify_step_four_0", R.layout.activity_feman_verify_step_four);
      sKeys.put("layout/activity_feman_verify_step_one_0", R.layout.activity_feman_verify_step_one);
      sKeys.put("layout/activity_feman_verify_step_three_0", R.layout.activity_feman_verify_step_three);
      sKeys.put("layout/activity_feman_verify_step_two_0", R.layout.activity_feman_verify_step_two);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_like_tab_0", R.layout.activity_like_tab);
      sKeys.put("layout/activity_login_by_code_0", R.layout.activity_login_by_code);
      sKeys.put("layout/activity_login_u_verify_0", R.layout.activity_login_u_verify);
      sKeys.put("layout/activity_man_verify_0", R.layout.activity_man_verify);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_modify_wx_0", R.layout.activity_modify_wx);
      sKeys.put("layout/activity_my_estimate_0", R.layout.activity_my_estimate);
      sKeys.put("layout/activity_perfect_userinfo_0", R.layout.activity_perfect_userinfo);
      sKeys.put("layout/activity_personal_info_input_0", R.layout.activity_personal_info_input);
      sKeys.put("layout/activity_photo_upload_0", R.layout.activity_photo_upload);
      sKeys.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      sKeys.put("layout/activity_recharge_diamond_0", R.layout.activity_recharge_diamond);
      sKeys.put("layout/activity_recharge_vip_0", R.layout.activity_recharge_vip);
      sKeys.put("layout/activity_select_job_0", R.layout.activity_select_job);
      sKeys.put("layout/activity_send_location_0", R.layout.activity_send_location);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sex_select_0", R.layout.activity_sex_select);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_home_0", R.layout.activity_user_home);
      sKeys.put("layout/activity_verify_center_0", R.layout.activity_verify_center);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/conversation_header_0", R.layout.conversation_header);
      sKeys.put("layout/dialog_charm_girl_verify_0", R.layout.dialog_charm_girl_verify);
      sKeys.put("layout/dialog_copy_wechat_0", R.layout.dialog_copy_wechat);
      sKeys.put("layout/dialog_image_picker_0", R.layout.dialog_image_picker);
      sKeys.put("layout/dialog_invisibility_tip_0", R.layout.dialog_invisibility_tip);
      sKeys.put("layout/dialog_my_estimate_0", R.layout.dialog_my_estimate);
      sKeys.put("layout/dialog_real_verify_0", R.layout.dialog_real_verify);
      sKeys.put("layout/dialog_save_qr_0", R.layout.dialog_save_qr);
      sKeys.put("layout/dialog_say_hi_0", R.layout.dialog_say_hi);
      sKeys.put("layout/dialog_unlock_chat_0", R.layout.dialog_unlock_chat);
      sKeys.put("layout/dialog_unlock_wechat_0", R.layout.dialog_unlock_wechat);
      sKeys.put("layout/dialog_user_estimate_0", R.layout.dialog_user_estimate);
      sKeys.put("layout/dialog_user_menu_0", R.layout.dialog_user_menu);
      sKeys.put("layout/dialog_vip_recommend_0", R.layout.dialog_vip_recommend);
      // This map is flat and does not follow the grouping by 50, so entries from both groups sit
      // side by side and their order here does not matter.
      sKeys.put("layout/fragment_album_preview_0", R.layout.fragment_album_preview);
      sKeys.put("layout/fragment_album_preview_normal_0", R.layout.fragment_album_preview_normal);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_input_panel_0", R.layout.fragment_input_panel);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_monent_0", R.layout.fragment_monent);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/item_beautiful_upload_add_0", R.layout.item_beautiful_upload_add);
      sKeys.put("layout/item_black_0", R.layout.item_black);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_estimate_0", R.layout.item_estimate);
      sKeys.put("layout/item_location_result_0", R.layout.item_location_result);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_tip_0", R.layout.item_message_tip);
      sKeys.put("layout/item_moment_0", R.layout.item_moment);
      sKeys.put("layout/item_moment_album_0", R.layout.item_moment_album);
      sKeys.put("layout/item_my_like_0", R.layout.item_my_like);
      sKeys.put("layout/item_recharge_banner_0", R.layout.item_recharge_banner);
      sKeys.put("layout/item_recharge_diamond_0", R.layout.item_recharge_diamond);
      sKeys.put("layout/item_recharge_vip_0", R.layout.item_recharge_vip);
      sKeys.put("layout/item_rule_0", R.layout.item_rule);
      sKeys.put("layout/item_say_hi_0", R.layout.item_say_hi);
      sKeys.put("layout/item_say_hi_list_0", R.layout.item_say_hi_list);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/item_user_album_view_0", R.layout.item_user_album_view);
      sKeys.put("layout/layout_home_navigator_0", R.layout.layout_home_navigator);
      sKeys.put("layout/layout_hot_city_0", R.layout.layout_hot_city);
      sKeys.put("layout/layout_unlock_wechat_0", R.layout.layout_unlock_wechat);
      sKeys.put("layout/layout_user_info_0", R.layout.layout_user_info);
      // This table and INTERNAL_LAYOUT_ID_LOOKUP are filled independently. A layout that is
      // present there and in a switch case but missing here still gets its binding from
      // getDataBinder, while getLayoutId returns 0 for its tag.
      sKeys.put("layout/vip_recommend_dialog_0", R.layout.vip_recommend_dialog);
    }
  }
}
