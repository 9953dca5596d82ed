/*
 * Turns a layout resource id and its inflated root view into the generated binding object for that
 * layout, and turns a root tag string back into a layout resource id. getDataBinder first maps the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 24. It switches on
 * that number and builds the binding only after the view's tag matches the layout. getLayoutId
 * goes the other way through the map in the nested InnerLayoutIdLookup. Both tables are static,
 * filled once by static initializers and only read afterwards, and must list the same 24 layouts.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenlevo.fitjab.R;
import com.fenlevo.fitjab.databinding.*;

import java.util.HashMap;

/**
 * Maps each layout of the app that has a binding class to that binding. A root view must carry the
 * tag "layout/<name>_0" of the layout it was inflated from; any other tag is rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers 1 to 24 serve as the switch labels in getDataBinder. They must stay distinct
   * and above 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder treats
   * anything not above 0 as an unmapped layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_COUNTDOWNFRAGMENT = 2;
  private static final int LAYOUT_EXERCISEDOINGFRAGMENT = 3;
  private static final int LAYOUT_EXERCISEFRAGMENT = 4;
  private static final int LAYOUT_FINISHEDTRAININGFRAGMENT = 5;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 6;
  private static final int LAYOUT_FRAGMENTFINISHEDTRAININGAFTERSIGNUP = 7;
  private static final int LAYOUT_FRAGMENTLANGUAGELIST = 8;
  private static final int LAYOUT_FRAGMENTLOGINOPTIONS = 9;
  private static final int LAYOUT_FRAGMENTONBOARDING = 10;
  private static final int LAYOUT_FRAGMENTONBOARDINGHOST = 11;
  private static final int LAYOUT_FRAGMENTPROFILE = 12;
  private static final int LAYOUT_FRAGMENTSET = 13;
  private static final int LAYOUT_FRAGMENTSETTINGS = 14;
  private static final int LAYOUT_FRAGMENTSIGNIN = 15;
  private static final int LAYOUT_FRAGMENTSIGNUP = 16;
  private static final int LAYOUT_FRAGMENTSPECIALOFFER = 17;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 18;
  private static final int LAYOUT_FRAGMENTTRAININGDETAIL = 19;
  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 20;
  private static final int LAYOUT_FRAGMENTVIEWPAGER = 21;
  private static final int LAYOUT_LEVELFRAGMENT = 22;
  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 23;
  private static final int LAYOUT_VIEWSHARING = 24;

  /**
   * Keyed by R.layout id, with the local numbers above as values, and sized for the 24 puts in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // A layout gets a binding here only if it appears in four places: the LAYOUT_ constants, this
    // table, a switch case and sKeys. A second put with an id already present would overwrite the
    // earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_fragment, LAYOUT_COUNTDOWNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_doing_fragment, LAYOUT_EXERCISEDOINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_fragment, LAYOUT_EXERCISEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finished_training_fragment, LAYOUT_FINISHEDTRAININGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finished_training_after_sign_up, LAYOUT_FRAGMENTFINISHEDTRAININGAFTERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_list, LAYOUT_FRAGMENTLANGUAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_options, LAYOUT_FRAGMENTLOGINOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_host, LAYOUT_FRAGMENTONBOARDINGHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_offer, LAYOUT_FRAGMENTSPECIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training_detail, LAYOUT_FRAGMENTTRAININGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_pager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_fragment, LAYOUT_LEVELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, LAYOUT_RESETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sharing, LAYOUT_VIEWSHARING);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a mapped layout every path either constructs the binding or
   * throws, so null never means a bad tag. Example: R.layout.fragment_profile maps to 12, and case
   * 12 requires the tag layout/fragment_profile_0 before it returns a FragmentProfileBindingImpl
   * over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout has no binding class here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unmapped ids skip the tag check entirely, so an untagged view only fails for a layout this
    // class knows.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException, while a present but wrong tag fails
      // later with IllegalArgumentException. A caller that catches only one of these types will
      // see the other propagate.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a String literal, so a tag of another type, or
      // the tag of another layout, never matches. Example: the id of fragment_set together with
      // the tag layout/fragment_settings_0 reaches case 13 and throws, because the match is exact
      // and not a prefix test.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message embeds the tag's toString, so the wrong value shows up in the stack trace.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNFRAGMENT: {
          if ("layout/countdown_fragment_0".equals(tag)) {
            return new CountdownFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for countdown_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXERCISEDOINGFRAGMENT: {
          if ("layout/exercise_doing_fragment_0".equals(tag)) {
            return new ExerciseDoingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exercise_doing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXERCISEFRAGMENT: {
          if ("layout/exercise_fragment_0".equals(tag)) {
            return new ExerciseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exercise_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FINISHEDTRAININGFRAGMENT: {
          if ("layout/finished_training_fragment_0".equals(tag)) {
            return new FinishedTrainingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finished_training_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINISHEDTRAININGAFTERSIGNUP: {
          if ("layout/fragment_finished_training_after_sign_up_0".equals(tag)) {
            return new FragmentFinishedTrainingAfterSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finished_training_after_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGELIST: {
          if ("layout/fragment_language_list_0".equals(tag)) {
            return new FragmentLanguageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINOPTIONS: {
          if ("layout/fragment_login_options_0".equals(tag)) {
            return new FragmentLoginOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGHOST: {
          if ("layout/fragment_onboarding_host_0".equals(tag)) {
            return new FragmentOnboardingHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_host is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSET: {
          if ("layout/fragment_set_0".equals(tag)) {
            return new FragmentSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIALOFFER: {
          if ("layout/fragment_special_offer_0".equals(tag)) {
            return new FragmentSpecialOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAININGDETAIL: {
          if ("layout/fragment_training_detail_0".equals(tag)) {
            return new FragmentTrainingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_training_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGER: {
          if ("layout/fragment_view_pager_0".equals(tag)) {
            return new FragmentViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELFRAGMENT: {
          if ("layout/level_fragment_0".equals(tag)) {
            return new LevelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORDFRAGMENT: {
          if ("layout/reset_password_fragment_0".equals(tag)) {
            return new ResetPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
        }
        // view_sharing has the highest local number, 24, which equals the capacity passed to both
        // tables; a new layout would take 25.
        case  LAYOUT_VIEWSHARING: {
          if ("layout/view_sharing_0".equals(tag)) {
            return new ViewSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sharing is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped layout ids, because every case from 1 to 24 either returns or
    // throws.
    return null;
  }

  /**
   * Both branches return null, so this overload yields null for every array and layout id, empty
   * or null arrays included.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so no binding spans several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, or to 0 when the tag is null or unknown. Example:
   * layout/level_fragment_0 gives R.layout.level_fragment, while layout/level_fragment_1 or a bare
   * level_fragment gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so a null lookup never
    // initializes that class.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs the static initializer of InnerLayoutIdLookup under the JVM's
    // class-initialization lock, so the map is fully filled before any get can see it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields a null Integer, which is mapped to 0 so that tmpVal is never unboxed while
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the reverse table in a nested class delays building it until getLayoutId first needs
   * it, because Java initializes a nested class only on first use. getDataBinder never loads this
   * class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 24 gives a 32-slot table whose 0.75 load factor holds exactly 24
     * entries before resizing, which matches the puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is layout/ plus the layout name plus _0, the same literal that getDataBinder
      // compares against. A typo in either place breaks the round trip from getLayoutId to
      // getDataBinder.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/countdown_fragment_0", R.layout.countdown_fragment);
      sKeys.put("layout/exercise_doing_fragment_0", R.layout.exercise_doing_fragment);
      sKeys.put("layout/exercise_fragment_0", R.layout.exercise_fragment);
      sKeys.put("layout/finished_training_fragment_0", R.layout.finished_training_fragment);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_finished_training_after_sign_up_0", R.layout.fragment_finished_training_after_sign_up);
      sKeys.put("layout/fragment_language_list_0", R.layout.fragment_language_list);
      sKeys.put("layout/fragment_login_options_0", R.layout.fragment_login_options);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_host_0", R.layout.fragment_onboarding_host);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_special_offer_0", R.layout.fragment_special_offer);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_training_detail_0", R.layout.fragment_training_detail);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/fragment_view_pager_0", R.layout.fragment_view_pager);
      sKeys.put("layout/level_fragment_0", R.layout.level_fragment);
      sKeys.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
      sKeys.put("layout/view_sharing_0", R.layout.view_sharing);
    }
  }
}
