/*
 * Builds a settings screen from a preference XML resource picked through fragment arguments,
 * optionally rooted at a nested screen key, and leaves navigation, titles and change handling to
 * subclasses. Creation inflates the resource and reports the root key. Resume finds that key, sets
 * the title from it and registers for shared-preference changes, which pause undoes. Subclasses
 * must also implement onSharedPreferenceChanged, and the lifecycle hooks are final so this pairing
 * cannot be skipped.
 */
package com.zalranix.takewith

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), MenuProvider, PreferenceManager.OnNavigateToScreenListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun navigateUp(): Unit

    // Called once the preferences have been inflated for a given "preferenceRoot" argument.
    abstract fun onRootKeyCreated(key: String): Unit

    abstract fun onRootKeyResumed(key: String): Unit

    abstract fun setScreenTitle(title: String): Unit

    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun onScreenKeyChanged(key: String): Unit

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?): Unit {
        val arguments: Bundle? = this.arguments
        if (arguments != null) {
            // Without "preferenceResId" the default settings resource is used, and a null root
            // inflates the whole resource.
            val preferenceResId: Int = arguments.getInt("preferenceResId", R.xml.preference_settings)
            val preferenceRoot: String? = arguments.getString("preferenceRoot")
            this.setPreferencesFromResource(preferenceResId, preferenceRoot)
            if (preferenceRoot != null) {
                // Subclasses hear of the root only when one was given.
                this.onRootKeyCreated(key = preferenceRoot)
            }
        } else {
            // With no arguments at all, the full default tree is shown and no root callback runs.
            this.setPreferencesFromResource(R.xml.preference_settings, null)
        }
    }

    /**
     * The resource string is the preference key, and the non-null assertion throws if no
     * preference has that key.
     */
    fun findPreferenceByResId(resId: Int): Preference = this.findPreference(this.getString(resId))!!

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater): Unit {
    }

    final override fun onPause(): Unit {
        // Unregistering mirrors the registration in onResume, so no changes arrive while paused.
        super.onPause()
        (this.preferenceManager.preferenceScreen.preferenceManager?.sharedPreferences)?.unregisterOnSharedPreferenceChangeListener(this)
    }

    final override fun onResume(): Unit {
        super.onResume()
        val arguments: Bundle? = this.arguments
        val preferenceRoot: String? = arguments?.getString("preferenceRoot")
        if (preferenceRoot != null) {
            val preferenceScreen: PreferenceScreen? = this.preferenceManager?.preferenceScreen
            val preference: PreferenceScreen? = if ((this.preferenceManager != null) && (preferenceScreen != null)) {
                // The key must name a PreferenceScreen or this cast throws. A missing key gives
                // null, which skips the title and listener, yet onRootKeyResumed still runs.
                preferenceScreen.findPreference<Preference?>(preferenceRoot) as PreferenceScreen?
            } else {
                null
            }
            if (preference != null) {
                this.setScreenTitle(preference.title.toString())
                (preference.preferenceManager?.sharedPreferences)?.registerOnSharedPreferenceChangeListener(this)
            }
            this.onRootKeyResumed(key = preferenceRoot)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        // The provider is bound to the view lifecycle and dropped with the view. The activity must
        // implement MenuHost or the cast throws.
        super.onViewCreated(view, savedInstanceState)
        (this.requireActivity() as MenuHost).addMenuProvider(this, this.viewLifecycleOwner)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            this.navigateUp()
        }
        // Every item is reported as handled, including ones this class ignores.
        return true
    }

    final override fun onNavigateToScreen(preferenceScreen: PreferenceScreen): Unit {
        // Screens without a key are ignored.
        val key: String = preferenceScreen.key ?: return
        this.onScreenKeyChanged(key = key)
    }
}
