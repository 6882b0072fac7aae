/*
 * Resolves Android layout resources to their data binding classes in two steps. getLayoutId turns
 * a root-view tag string such as "layout/activity_main_0" into an R.layout id. It uses the
 * string's hashCode to pick a case and equals to confirm the match, and returns 0 when nothing
 * matches. getDataBinder takes such an id plus an inflated View and calls the static bind method
 * of the matching binding class, returning null for ids it does not list; both switches cover the
 * same 61 layouts. convertBrIdToString reads names from a nested one-entry table, and since no
 * instance state is kept, the methods can be called in any order on any instance.
 */
package android.databinding;

import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityAboutUsBinding;
import com.dalrera.quyin.databinding.ActivityAlbumDetailBinding;
import com.dalrera.quyin.databinding.ActivityClipPhotoBinding;
import com.dalrera.quyin.databinding.ActivityFavoritesBinding;
import com.dalrera.quyin.databinding.ActivityFeedbackBinding;
import com.dalrera.quyin.databinding.ActivityLiveMusicBinding;
import com.dalrera.quyin.databinding.ActivityLoadLocalMusicBinding;
import com.dalrera.quyin.databinding.ActivityLocalMusicBinding;
import com.dalrera.quyin.databinding.ActivityLoginBinding;
import com.dalrera.quyin.databinding.ActivityMainBinding;
import com.dalrera.quyin.databinding.ActivityPicturesPreviewBinding;
import com.dalrera.quyin.databinding.ActivityPicturesSelectBinding;
import com.dalrera.quyin.databinding.ActivityQuestionsBinding;
import com.dalrera.quyin.databinding.ActivityRecordingBinding;
import com.dalrera.quyin.databinding.ActivitySettingBinding;
import com.dalrera.quyin.databinding.ActivityTestBinding;
import com.dalrera.quyin.databinding.ActivityUserInfoBinding;
import com.dalrera.quyin.databinding.ActivityVoiceEditBinding;
import com.dalrera.quyin.databinding.ActivityVoiceListBinding;
import com.dalrera.quyin.databinding.AppTitleBarBinding;
import com.dalrera.quyin.databinding.FragmentHomeBinding;
import com.dalrera.quyin.databinding.FragmentPhotoAlbumsBinding;
import com.dalrera.quyin.databinding.FragmentPlayqueueItemBinding;
import com.dalrera.quyin.databinding.FragmentQueueBinding;
import com.dalrera.quyin.databinding.FragmentUserCenterBinding;
import com.dalrera.quyin.databinding.HeaderAlbumDetailBinding;
import com.dalrera.quyin.databinding.HeaderSlideShapeBinding;
import com.dalrera.quyin.databinding.ItemAlbumChildBinding;
import com.dalrera.quyin.databinding.ItemAlbumListBinding;
import com.dalrera.quyin.databinding.ItemAlbumListTitleBinding;
import com.dalrera.quyin.databinding.ItemFloatingListBinding;
import com.dalrera.quyin.databinding.ItemFloatingLiveMusicBinding;
import com.dalrera.quyin.databinding.ItemFloatingLiveTitleBinding;
import com.dalrera.quyin.databinding.ItemFloatingSelectLocalMusicsBinding;
import com.dalrera.quyin.databinding.ItemLiveMusicBinding;
import com.dalrera.quyin.databinding.ItemLiveTitleBinding;
import com.dalrera.quyin.databinding.ItemMenuListBinding;
import com.dalrera.quyin.databinding.ItemPhotoAlbumBinding;
import com.dalrera.quyin.databinding.ItemPhotoMultipleBinding;
import com.dalrera.quyin.databinding.ItemPhotoSingleBinding;
import com.dalrera.quyin.databinding.ItemPickUpImageBinding;
import com.dalrera.quyin.databinding.ItemRcvVoicesChangedBinding;
import com.dalrera.quyin.databinding.ItemSelectLocalMusicsBinding;
import com.dalrera.quyin.databinding.ItemSettingBinding;
import com.dalrera.quyin.databinding.ItemUserCenterBinding;
import com.dalrera.quyin.databinding.ItemUserInfoBinding;
import com.dalrera.quyin.databinding.LayoutCropViewBinding;
import com.dalrera.quyin.databinding.LayoutFloatingTabMusicsBinding;
import com.dalrera.quyin.databinding.LayoutLoadingBinding;
import com.dalrera.quyin.databinding.LayoutMypopwindowBinding;
import com.dalrera.quyin.databinding.LayoutPickerBirthdayBinding;
import com.dalrera.quyin.databinding.LayoutPickerCityBinding;
import com.dalrera.quyin.databinding.LayoutPickerSexBinding;
import com.dalrera.quyin.databinding.LayoutPlayPannelBinding;
import com.dalrera.quyin.databinding.LayoutTitlebarPicturesBinding;
import com.dalrera.quyin.databinding.LayoutToolbarBlackBinding;
import com.dalrera.quyin.databinding.LayoutToolbarGrayBinding;
import com.dalrera.quyin.databinding.LayoutToolbarTransparentBinding;
import com.dalrera.quyin.databinding.LayoutToorbarCommonBinding;
import com.dalrera.quyin.databinding.LayoutWheelPickerWindowBinding;
import com.dalrera.quyin.databinding.ViewHomeHeaderBinding;

/**
 * Maps layout resources to their binding classes.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    /**
     * The class holds no instance fields, so every instance behaves the same and each method's
     * result depends only on its arguments and the static tables.
     */
    public DataBinderMapper() {
    }

    /**
     * Maps a layout tag such as "layout/activity_main_0" to its
     * <code>R.layout</code> id, or 0 if the tag is null or unknown.
     */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is reached, because calling hashCode on null would
    // throw a NullPointerException. Since 0 is also what an unknown tag gets, callers cannot tell
    // a null tag from an unrecognized one.
    if(null == tag) {
        return 0;
    }
    // The hash is computed once and only narrows the search to a single case. It is never trusted
    // alone, because two different strings can share a hash value.
    int hashCode = tag.hashCode();
    // Each case constant is the hashCode of the one tag string tested inside that case, so a
    // lookup costs one switch jump and one equals call instead of comparing the tag against all 61
    // names. Tags must carry the layout/ prefix and the _0 suffix exactly:
    // "layout/activity_main_1" or "activity_main_0" matches no case and ends at return 0.
    switch(hashCode) {
            // Every case follows the same pattern. If the tag text equals the expected string, the
            // layout id is returned at once; otherwise break leaves the switch and the method
            // returns 0. A different string whose hashCode collides with this constant lands here,
            // fails equals and gets 0, not the black toolbar layout.
            case -2087644004: {
                if(tag.equals("layout/layout_toolbar_black_0")) {
                    return R.layout.layout_toolbar_black;
                }
                break;
            }
            case -1961405964: {
                if(tag.equals("layout/activity_load_local_music_0")) {
                    return R.layout.activity_load_local_music;
                }
                break;
            }
            case -1881924664: {
                if(tag.equals("layout/item_rcv_voices_changed_0")) {
                    return R.layout.item_rcv_voices_changed;
                }
                break;
            }
            case -1835733055: {
                if(tag.equals("layout/item_floating_list_0")) {
                    return R.layout.item_floating_list;
                }
                break;
            }
            case -1813777734: {
                if(tag.equals("layout/activity_pictures_preview_0")) {
                    return R.layout.activity_pictures_preview;
                }
                break;
            }
            case -1805843235: {
                if(tag.equals("layout/activity_favorites_0")) {
                    return R.layout.activity_favorites;
                }
                break;
            }
            case -1609297720: {
                if(tag.equals("layout/item_menu_list_0")) {
                    return R.layout.item_menu_list;
                }
                break;
            }
            case -1589598538: {
                // Matching is exact and case-sensitive, so only the literal spelling below,
                // layout_toorbar_common, is accepted. A tag spelled any other way fails equals
                // here and yields 0.
                if(tag.equals("layout/layout_toorbar_common_0")) {
                    return R.layout.layout_toorbar_common;
                }
                break;
            }
            case -1474638170: {
                if(tag.equals("layout/item_album_list_0")) {
                    return R.layout.item_album_list;
                }
                break;
            }
            case -1415846121: {
                if(tag.equals("layout/activity_local_music_0")) {
                    return R.layout.activity_local_music;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return R.layout.activity_setting;
                }
                break;
            }
            case -1282395715: {
                if(tag.equals("layout/item_live_title_0")) {
                    return R.layout.item_live_title;
                }
                break;
            }
            case -1242210396: {
                if(tag.equals("layout/layout_play_pannel_0")) {
                    return R.layout.layout_play_pannel;
                }
                break;
            }
            case -1202884564: {
                if(tag.equals("layout/item_photo_album_0")) {
                    return R.layout.item_photo_album;
                }
                break;
            }
            case -1134881355: {
                if(tag.equals("layout/item_floating_live_music_0")) {
                    return R.layout.item_floating_live_music;
                }
                break;
            }
            case -1115993926: {
                // Fragment and item layouts are looked up exactly like activity layouts. Only the
                // full tag text decides the result, not any naming prefix.
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -960185313: {
                if(tag.equals("layout/item_pick_up_image_0")) {
                    return R.layout.item_pick_up_image;
                }
                break;
            }
            case -891868941: {
                if(tag.equals("layout/activity_voice_edit_0")) {
                    return R.layout.activity_voice_edit;
                }
                break;
            }
            case -805231441: {
                if(tag.equals("layout/layout_picker_birthday_0")) {
                    return R.layout.layout_picker_birthday;
                }
                break;
            }
            case -765535462: {
                if(tag.equals("layout/layout_titlebar_pictures_0")) {
                    return R.layout.layout_titlebar_pictures;
                }
                break;
            }
            case -751849282: {
                if(tag.equals("layout/layout_wheel_picker_window_0")) {
                    return R.layout.layout_wheel_picker_window;
                }
                break;
            }
            case -749273802: {
                if(tag.equals("layout/layout_mypopwindow_0")) {
                    return R.layout.layout_mypopwindow;
                }
                break;
            }
            case -686549369: {
                if(tag.equals("layout/activity_voice_list_0")) {
                    return R.layout.activity_voice_list;
                }
                break;
            }
            case -682670702: {
                if(tag.equals("layout/layout_floating_tab_musics_0")) {
                    return R.layout.layout_floating_tab_musics;
                }
                break;
            }
            case -673604136: {
                if(tag.equals("layout/fragment_queue_0")) {
                    return R.layout.fragment_queue;
                }
                break;
            }
            case -503687331: {
                if(tag.equals("layout/layout_loading_0")) {
                    return R.layout.layout_loading;
                }
                break;
            }
            case -499202339: {
                if(tag.equals("layout/activity_album_detail_0")) {
                    return R.layout.activity_album_detail;
                }
                break;
            }
            case -458711275: {
                if(tag.equals("layout/layout_crop_view_0")) {
                    return R.layout.layout_crop_view;
                }
                break;
            }
            case -325383064: {
                if(tag.equals("layout/activity_user_info_0")) {
                    return R.layout.activity_user_info;
                }
                break;
            }
            case -289757137: {
                if(tag.equals("layout/layout_toolbar_transparent_0")) {
                    return R.layout.layout_toolbar_transparent;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -108510091: {
                if(tag.equals("layout/item_photo_multiple_0")) {
                    return R.layout.item_photo_multiple;
                }
                break;
            }
            case 75273727: {
                if(tag.equals("layout/item_album_list_title_0")) {
                    return R.layout.item_album_list_title;
                }
                break;
            }
            case 184160310: {
                if(tag.equals("layout/layout_picker_sex_0")) {
                    return R.layout.layout_picker_sex;
                }
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return R.layout.activity_feedback;
                }
                break;
            }
            case 308728208: {
                if(tag.equals("layout/fragment_playqueue_item_0")) {
                    return R.layout.fragment_playqueue_item;
                }
                break;
            }
            case 339186093: {
                if(tag.equals("layout/item_photo_single_0")) {
                    return R.layout.item_photo_single;
                }
                break;
            }
            case 423753077: {
                // Worked trace: the tag "layout/activity_main_0" has the hash in this case label,
                // so the switch jumps here, equals succeeds and R.layout.activity_main is
                // returned. The same tag with a trailing space would fail the equals check even if
                // its hash collided with this label, and would yield 0.
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 440142120: {
                if(tag.equals("layout/item_floating_live_title_0")) {
                    return R.layout.item_floating_live_title;
                }
                break;
            }
            case 456444287: {
                if(tag.equals("layout/activity_clip_photo_0")) {
                    return R.layout.activity_clip_photo;
                }
                break;
            }
            case 574552654: {
                if(tag.equals("layout/activity_live_music_0")) {
                    return R.layout.activity_live_music;
                }
                break;
            }
            case 628154894: {
                if(tag.equals("layout/activity_test_0")) {
                    return R.layout.activity_test;
                }
                break;
            }
            case 635553576: {
                if(tag.equals("layout/layout_toolbar_gray_0")) {
                    return R.layout.layout_toolbar_gray;
                }
                break;
            }
            case 708055369: {
                if(tag.equals("layout/view_home_header_0")) {
                    return R.layout.view_home_header;
                }
                break;
            }
            case 716576228: {
                if(tag.equals("layout/item_floating_select_local_musics_0")) {
                    return R.layout.item_floating_select_local_musics;
                }
                break;
            }
            case 791913363: {
                if(tag.equals("layout/item_user_center_0")) {
                    return R.layout.item_user_center;
                }
                break;
            }
            case 810834156: {
                if(tag.equals("layout/item_user_info_0")) {
                    return R.layout.item_user_info;
                }
                break;
            }
            case 906508268: {
                if(tag.equals("layout/fragment_photo_albums_0")) {
                    return R.layout.fragment_photo_albums;
                }
                break;
            }
            case 959537309: {
                if(tag.equals("layout/layout_picker_city_0")) {
                    return R.layout.layout_picker_city;
                }
                break;
            }
            case 1018757388: {
                if(tag.equals("layout/activity_about_us_0")) {
                    return R.layout.activity_about_us;
                }
                break;
            }
            case 1021374540: {
                if(tag.equals("layout/activity_pictures_select_0")) {
                    return R.layout.activity_pictures_select;
                }
                break;
            }
            case 1071383642: {
                // A layout is found by tag only if it has its own case in this switch. This title
                // bar, like every layout handled in getDataBinder, has one.
                if(tag.equals("layout/app_title_bar_0")) {
                    return R.layout.app_title_bar;
                }
                break;
            }
            case 1081144915: {
                if(tag.equals("layout/activity_questions_0")) {
                    return R.layout.activity_questions;
                }
                break;
            }
            case 1082740058: {
                if(tag.equals("layout/item_setting_0")) {
                    return R.layout.item_setting;
                }
                break;
            }
            case 1171843607: {
                if(tag.equals("layout/header_slide_shape_0")) {
                    return R.layout.header_slide_shape;
                }
                break;
            }
            case 1308784223: {
                if(tag.equals("layout/header_album_detail_0")) {
                    return R.layout.header_album_detail;
                }
                break;
            }
            case 1331302800: {
                if(tag.equals("layout/fragment_user_center_0")) {
                    return R.layout.fragment_user_center;
                }
                break;
            }
            case 1437548106: {
                if(tag.equals("layout/item_live_music_0")) {
                    return R.layout.item_live_music;
                }
                break;
            }
            case 1443338743: {
                if(tag.equals("layout/activity_recording_0")) {
                    return R.layout.activity_recording;
                }
                break;
            }
            case 2018362607: {
                if(tag.equals("layout/item_select_local_musics_0")) {
                    return R.layout.item_select_local_musics;
                }
                break;
            }
            // This is the last case; the constants ascend from the most negative hash at the top
            // to the largest here. The order has no effect on which case matches, because only the
            // hash and the equals check decide.
            case 2095162070: {
                if(tag.equals("layout/item_album_child_0")) {
                    return R.layout.item_album_child;
                }
                break;
            }
        }
        // Reached by any non-null tag whose hash matches no case, or whose text failed equals
        // inside its case. 0 works as a not-found value because Android resource ids are never 0,
        // so getDataBinder has no case for it either.
        return 0;
    }

    /**
     * Returns the name of the given BR id, or null if the id is out of range.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked before indexing, so negative or too-large ids give null instead
        // of throwing ArrayIndexOutOfBoundsException. With the one-entry table, id 0 maps to
        // "_all", and every other id, such as 1 or -1, maps to null.
        return localId >= 0 && localId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localId] : null;
    }

    /**
     * Builds the binding object for an already inflated view: layoutId selects the case, and that
     * binding class's static bind method attaches to the view using bindingComponent. The layouts
     * here are the same set as in getLayoutId, so any nonzero id that getLayoutId returns reaches
     * a case here.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View view, int layoutId) {
        // The case labels use R.layout fields directly, which Java accepts only because they are
        // compile-time constant ints. Each case returns at once, so no case falls through into the
        // next.
        switch(layoutId) {
                case R.layout.activity_about_us: {
                    return ActivityAboutUsBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_album_detail: {
                    return ActivityAlbumDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_clip_photo: {
                    return ActivityClipPhotoBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_favorites: {
                    return ActivityFavoritesBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_feedback: {
                    return ActivityFeedbackBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_live_music: {
                    return ActivityLiveMusicBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_load_local_music: {
                    return ActivityLoadLocalMusicBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_local_music: {
                    return ActivityLocalMusicBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login: {
                    return ActivityLoginBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                    // Worked trace: passing R.layout.activity_main with its inflated root returns
                    // whatever ActivityMainBinding.bind produces for that view and component.
                    // Whether the view really came from that layout is not checked here and is
                    // left to the bind call.
                    return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_pictures_preview: {
                    return ActivityPicturesPreviewBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_pictures_select: {
                    return ActivityPicturesSelectBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_questions: {
                    return ActivityQuestionsBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_recording: {
                    return ActivityRecordingBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_setting: {
                    return ActivitySettingBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_test: {
                    // Each case names its binding class explicitly. Adding a layout means adding a
                    // case here with its bind call, plus a tag case in getLayoutId, or the new
                    // layout is found by neither path.
                    return ActivityTestBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_user_info: {
                    return ActivityUserInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_voice_edit: {
                    return ActivityVoiceEditBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_voice_list: {
                    return ActivityVoiceListBinding.bind(view, bindingComponent);
                }
                case R.layout.app_title_bar: {
                    return AppTitleBarBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_home: {
                    return FragmentHomeBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_photo_albums: {
                    return FragmentPhotoAlbumsBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_playqueue_item: {
                    return FragmentPlayqueueItemBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_queue: {
                    return FragmentQueueBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_user_center: {
                    return FragmentUserCenterBinding.bind(view, bindingComponent);
                }
                case R.layout.header_album_detail: {
                    return HeaderAlbumDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.header_slide_shape: {
                    return HeaderSlideShapeBinding.bind(view, bindingComponent);
                }
                case R.layout.item_album_child: {
                    return ItemAlbumChildBinding.bind(view, bindingComponent);
                }
                case R.layout.item_album_list: {
                    return ItemAlbumListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_album_list_title: {
                    return ItemAlbumListTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_floating_list: {
                    return ItemFloatingListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_floating_live_music: {
                    return ItemFloatingLiveMusicBinding.bind(view, bindingComponent);
                }
                case R.layout.item_floating_live_title: {
                    return ItemFloatingLiveTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_floating_select_local_musics: {
                    return ItemFloatingSelectLocalMusicsBinding.bind(view, bindingComponent);
                }
                case R.layout.item_live_music: {
                    return ItemLiveMusicBinding.bind(view, bindingComponent);
                }
                case R.layout.item_live_title: {
                    return ItemLiveTitleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_menu_list: {
                    return ItemMenuListBinding.bind(view, bindingComponent);
                }
                case R.layout.item_photo_album: {
                    return ItemPhotoAlbumBinding.bind(view, bindingComponent);
                }
                case R.layout.item_photo_multiple: {
                    return ItemPhotoMultipleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_photo_single: {
                    return ItemPhotoSingleBinding.bind(view, bindingComponent);
                }
                case R.layout.item_pick_up_image: {
                    return ItemPickUpImageBinding.bind(view, bindingComponent);
                }
                case R.layout.item_rcv_voices_changed: {
                    return ItemRcvVoicesChangedBinding.bind(view, bindingComponent);
                }
                case R.layout.item_select_local_musics: {
                    return ItemSelectLocalMusicsBinding.bind(view, bindingComponent);
                }
                case R.layout.item_setting: {
                    return ItemSettingBinding.bind(view, bindingComponent);
                }
                case R.layout.item_user_center: {
                    return ItemUserCenterBinding.bind(view, bindingComponent);
                }
                case R.layout.item_user_info: {
                    return ItemUserInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_crop_view: {
                    return LayoutCropViewBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_floating_tab_musics: {
                    return LayoutFloatingTabMusicsBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_loading: {
                    return LayoutLoadingBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_mypopwindow: {
                    return LayoutMypopwindowBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_picker_birthday: {
                    return LayoutPickerBirthdayBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_picker_city: {
                    return LayoutPickerCityBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_picker_sex: {
                    return LayoutPickerSexBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_play_pannel: {
                    // Cases refer to resource fields exactly as spelled, as with
                    // layout_play_pannel and layout_mypopwindow. Renaming a layout file removes
                    // its R field, so this case and the return in getLayoutId stop compiling until
                    // both are updated; the tag literal there must also be changed by hand.
                    return LayoutPlayPannelBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_titlebar_pictures: {
                    return LayoutTitlebarPicturesBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_toolbar_black: {
                    return LayoutToolbarBlackBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_toolbar_gray: {
                    return LayoutToolbarGrayBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_toolbar_transparent: {
                    return LayoutToolbarTransparentBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_toorbar_common: {
                    return LayoutToorbarCommonBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_wheel_picker_window: {
                    return LayoutWheelPickerWindowBinding.bind(view, bindingComponent);
                }
                case R.layout.view_home_header: {
                    // Last listed layout; like every other case, it returns the result of its
                    // binding class's bind method directly.
                    return ViewHomeHeaderBinding.bind(view, bindingComponent);
                }
        }
        // Any layoutId without a case yields null, including the 0 that getLayoutId returns for an
        // unknown or null tag, so callers must check for null before using the binding.
        return null;
    }

    /**
     * Overload for a binding whose layout spans several root views. It returns null for every
     * argument, whatever the views or id, so no layout in this mapper is bound through an array of
     * views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    /**
     * Holds the name table that convertBrIdToString indexes by BR id. An id's name is the string
     * stored at that array position.
     */
    private static class InnerBrLookup {
        /**
         * Only one entry, "_all" at index 0, so convertBrIdToString recognizes id 0 and no other.
         * The array is static, so every DataBinderMapper instance reads the same table.
         */
        static String[] sKeys = {"_all"};
    }
}
