package com.zalranix.takewith;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.takisoft.preferencex.EditTextPreference;
import com.takisoft.preferencex.SwitchPreferenceCompat;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Base fragment that installs a themed preference manager before subclasses build preferences, and
 * restores switch values once the view exists.
 */
public abstract class PreferenceFragmentBase extends oa2 {

  public static final Field hostField;
  /**
   * Keyed by exact preference class and static, so the map is shared by all instances.
   */
  public static final HashMap<Class<? extends DialogPreference>, Class<? extends androidx.fragment.app.o>> dialogFactories = new HashMap<>();

  static {
    Field field = null;

    // Find the host field
    for (Field fld : oa2.class.getDeclaredFields()) {
      // Takes the first declared field of oa2 whose type is exactly ua2.
      if (fld.getType() == ua2.class) {
        field = fld;
        field.setAccessible(true);
        break;
      }
    }
    // Stays null if oa2 declares no such field. The set call in onCreate would then throw
    // NullPointerException.
    hostField = field;
  }

  public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final TypedValue tv = new TypedValue();
    getActivity().getTheme().resolveAttribute(R.attr.preferenceTheme, tv, true);

    int theme = tv.resourceId;
    // resourceId is 0 when the attribute does not resolve to a resource.
    if (theme == 0) {
      // Fallback to default theme
      theme = R.style.PreferenceThemeOverlay;
    }

    final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), theme);

    final ua2 preferenceManager = new va2(themeWrapper);
    preferenceManager.j = this;

    // Set the new preference manager on the fragment
    try {
      // This runs after super.onCreate, so it overwrites the manager held by oa2. It also runs
      // before createPreferences, so that call happens with this manager in place.
      hostField.set(this, preferenceManager);
    } catch (IllegalAccessException e) {
      // On failure the error is only logged, and oa2 keeps its previous manager.
      e.printStackTrace();
    }

    final String rootKey;
    if (getArguments() != null) {
      // Null when there are no arguments or the key is absent.
      rootKey = getArguments().getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
    } else {
      rootKey = null;
    }

    createPreferences(savedInstanceState, rootKey);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    restoreSwitchStates((PreferenceScreen) b.g);
  }

  /**
   * Walks all nested preference groups; no work is done on the preferences themselves.
   */
  public static void visitPreferenceGroups(PreferenceGroup group) {
    // Traverse through all the preferences
    for (int i = 0, cnt = group.getPreferenceCount(); i < cnt; i++) {
      // If a group was found, call this method recursively
      final Preference preference = group.getPreference(i);
      if (preference instanceof PreferenceGroup) {
        visitPreferenceGroups((PreferenceGroup) preference);
      }
    }
  }

  /**
   * The preference's stored boolean, read as Preference.getPersistedBoolean does: the default when
   * it does not persist, else from its data store, else from its shared preferences.
   */
  private static boolean getPersistedBoolean(Preference preference, boolean defaultValue) {
    if (preference.getPreferenceManager() == null || !preference.isPersistent() || !preference.hasKey()) {
      return defaultValue;
    }
    androidx.preference.PreferenceDataStore dataStore = preference.getPreferenceDataStore();
    if (dataStore != null) {
      return dataStore.getBoolean(preference.getKey(), defaultValue);
    }
    return preference.getPreferenceManager().getSharedPreferences().getBoolean(preference.getKey(), defaultValue);
  }

  /**
   * Restores the state of every SwitchPreferenceCompat in the group and its nested groups.
   */
  public static void restoreSwitchStates(PreferenceGroup group) {
    // Traverse through all the preferences
    for (int i = 0, cnt = group.getPreferenceCount(); i < cnt; i++) {
      // cnt is read once, so preferences added during the walk are not visited.
      Preference preference = group.getPreference(i);

      // Manually restore the state of the switch compat
      if (preference instanceof SwitchPreferenceCompat) {
        SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat) preference;
        if (switchPref.getFragment() != null) {
          // A missing stored value defaults to false.
          boolean value = getPersistedBoolean(switchPref, false);

          // Apply the value with persisting temporarily off
          boolean lastSave = switchPref.isPersistent();
          // Persisting is off only around setChecked. This is not in a finally, so an exception
          // from setChecked leaves it off.
          switchPref.setPersistent(false);
          switchPref.setChecked(value);
          switchPref.setPersistent(lastSave);
        }
      } else if (preference instanceof PreferenceGroup) {
        // Traverse through the group preference
        restoreSwitchStates((PreferenceGroup) preference);
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    visitPreferenceGroups((PreferenceScreen) b.g);

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void v(DialogPreference preference) {
    if (preference instanceof EditTextPreference) {
      // Nothing is shown while a fragment with the dialog tag already exists.
      if (requireFragmentManager().D("androidx.preference.PreferenceFragment.DIALOG") == null) {
        final lo0 b = new lo0();
        PreferenceFragmentBase.this.showDialogFragment(b, preference.getKey());
      }
    } else if (dialogFactories.containsKey(preference.getClass())) {
      if (requireFragmentManager().D("androidx.preference.PreferenceFragment.DIALOG") == null) {
        try {
          // The fragment type needs an accessible no-arg constructor. Instantiation failures are
          // only logged and no dialog appears.
          final androidx.fragment.app.o f = dialogFactories.get(preference.getClass()).newInstance();
          PreferenceFragmentBase.this.showDialogFragment(f, preference.getKey());
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    } else if (requireFragmentManager().D("androidx.preference.PreferenceFragment.DIALOG") == null) {
      // The default handling runs only when no dialog with the tag is present.
      super.v(preference);
    }
  }

  @Override
  public final boolean x(Preference preference) {
    boolean handled = false;

    // Check if we're trying to open a new fragment
    if (preference.getFragment() != null) {
      // Only preferences with q set open a fragment. All others fall through to super.x.
      getActivity();
      final androidx.fragment.app.y fragmentManager = requireFragmentManager();

      // Initialize arguments
      if (preference.peekExtras() == null) {
        // Created on first use, so the same Bundle stays on the preference and becomes the new
        // fragment's arguments.
        preference.mExtras = new Bundle();
      }

      Bundle args = preference.peekExtras();

      // Initialize the new fragment
      final androidx.fragment.app.o frag = fragmentManager.I().instantiate(requireActivity().getClassLoader(),
              preference.getFragment());
      frag.setArguments(args);
      frag.setTargetFragment(this, 0);

      // Commit a transaction that shows the new fragment in the parent view's container
      final androidx.fragment.app.a ft = new androidx.fragment.app.a(fragmentManager);
      ft.f = 4097;
      // The container id comes from the parent of this fragment's view. A null view or a null
      // parent throws NullPointerException.
      ft.k(((View) (getView().getParent())).getId(), frag, null);
      ft.c(preference.getKey());
      ft.f();
      handled = true;
    }

    // Send the default action if we couldn't get the new fragment value
    if (!handled) {
      handled = super.x(preference);
    }

    return handled;
  }

  public final void showDialogFragment(androidx.fragment.app.o f, String key) {
    final androidx.fragment.app.y fragmentManager = getFragmentManager();

    // Nothing is shown when the fragment is not attached to a fragment manager.
    if (fragmentManager == null) {
      return;
    }

    // Replaces any arguments already set on f. Only the key is passed.
    Bundle args = new Bundle(1);
    args.putString("key", key);
    f.setArguments(args);
    f.setTargetFragment(this, 0);
    // Fragments of type i are shown through z. Others are committed under the same dialog tag.
    if (f instanceof androidx.fragment.app.i) {
      ((androidx.fragment.app.i) f).z(fragmentManager, "androidx.preference.PreferenceFragment.DIALOG");
    } else {
      androidx.fragment.app.a b = new androidx.fragment.app.a(fragmentManager);
      b.h(0, f, "androidx.preference.PreferenceFragment.DIALOG", 1);
      b.f();
    }
  }
}
