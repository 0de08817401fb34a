/*
 * Edits one widget's settings on a preference screen whose values live on a widget object in a
 * view model scoped to the activity. When a screen root is created, the theme and font-size lists
 * are filled from their enums and this fragment is attached as listener. When the root is resumed,
 * each control is reloaded from viewModel.widget. Each change is written onto that widget and
 * posted to pendingSubscriptions, and the menu's save item persists it. Nested screens open as new
 * instances of this fragment on the back stack.
 */
package com.zalranix.takewith

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import com.zalranix.takewith.ui.activity.settings.WidgetSettingsActivity

class WidgetConfigFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Scoped to the activity, so every nested instance of this fragment edits the same widget
     * object.
     */
    val viewModel: WidgetSettingsViewModel by activityViewModels()

    @Suppress("MagicNumber")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before the superclass call so that the preference setup it runs uses the view
        // model's preference file.
        preferenceManager.sharedPreferencesName = viewModel.preferenceManager.preferencesName

        super.onCreatePreferences(savedInstanceState, rootKey)

        // The fragment is the lifecycle owner, so observation stops when it is destroyed.
        viewModel.dataChanged.observe(this, SwitchingChangeObserver(this, 9))
    }

    override fun navigateUp() {
        with(activity as WidgetSettingsActivity) {
            supportFragmentManager.run {
                // Pops only while more than one entry is stacked; with one or none the whole
                // activity finishes.
                if (backStackEntryCount > 1) popBackStack() else finish()
            }
        }
    }

    override fun onRootKeyCreated(key: String) {
        if (key == getString(R.string.widgetSettingsScreen)) {
            (findPreferenceByResId(R.string.widgetThemeIdKey) as ListPreference).apply {
                setDefaultValue("1")
                // Labels and values are both mapped from the same enum order, so entry i always
                // pairs with value i.
                entries = ThemeStyle.entries.map { App.getLocalizedString(ContextHolder.get(), it.titleResId) }.toTypedArray()
                entryValues = ThemeStyle.entries.map { it.id }.toTypedArray()
                onPreferenceChangeListener = this@WidgetConfigFragment
            }

            (findPreferenceByResId(R.string.widgetFontSizeKey) as ListPreference).apply {
                setDefaultValue(2)
                entries = FontSize.entries.map { App.getLocalizedString(ContextHolder.get(), it.titleResId) }.toTypedArray()
                // Sizes are stored as strings, so a size of 14 becomes "14", and
                // onPreferenceChange matches that string back.
                entryValues = FontSize.entries.map { it.size.toString() }.toTypedArray()
                onPreferenceChangeListener = this@WidgetConfigFragment
            }

            (findPreferenceByResId(R.string.widgetTransparencyKey) as SeekBarPreference).run {
                onPreferenceChangeListener = this@WidgetConfigFragment
            }

            (findPreferenceByResId(R.string.widgetDataKey)).run {
                onPreferenceClickListener = this@WidgetConfigFragment
            }

            (findPreferenceByResId(R.string.widgetShowFinishedKey) as SwitchPreference).run {
                onPreferenceChangeListener = this@WidgetConfigFragment
            }

            (findPreferenceByResId(R.string.widgetShowDetailsKey) as SwitchPreference).run {
                onPreferenceChangeListener = this@WidgetConfigFragment
            }
        }
    }

    override fun onRootKeyResumed(key: String) {
        if (key == getString(R.string.widgetSettingsScreen)) {
            (findPreferenceByResId(R.string.widgetThemeIdKey) as ListPreference).apply {
                // The value is set first so that entry resolves to its label; if no entry value
                // matches, entry is null and the summary is cleared.
                value = viewModel.widget.themeStyle.id
                summary = entry
            }

            (findPreferenceByResId(R.string.widgetFontSizeKey) as ListPreference).apply {
                value = viewModel.widget.fontSize.size.toString()
                summary = entry
            }

            (findPreferenceByResId(R.string.widgetTransparencyKey) as SeekBarPreference).run {
                value = viewModel.widget.transparent
            }

            // The summary is filled only when loadDataTitle invokes this callback with the title.
            viewModel.loadDataTitle {
                findPreferenceByResId(R.string.widgetDataKey).summary = it
            }

            (findPreferenceByResId(R.string.widgetShowFinishedKey) as SwitchPreference).run {
                isChecked = viewModel.widget.showFinished
            }

            (findPreferenceByResId(R.string.widgetShowDetailsKey) as SwitchPreference).run {
                isChecked = viewModel.widget.showDetails
            }
        }
    }

    override fun onScreenKeyChanged(rootKey: String) {
        (activity as WidgetSettingsActivity).supportFragmentManager.commit {
            // The new instance gets the preference resource and root through its arguments, and
            // the root key names both the tag and the back-stack entry, so going up pops one
            // screen.
            replace(R.id.container, WidgetConfigFragment().apply {
                arguments = Bundle().apply {
                    putInt("preferenceResId", R.xml.preference_widget_settings)
                    putString("preferenceRoot", rootKey)
                }
            }, rootKey)
            addToBackStack(rootKey)
        }
    }

    override fun setScreenTitle(title: String) {
        with(activity as WidgetSettingsActivity) {
            setupToolbar(binding.toolbarBinding.toolbar, true, true, title, true)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.widgetDataKey) -> {
                activity?.let { activity ->
                    WidgetDataDialog(activity).apply {
                        onDataSelected = { data -> viewModel.updateData(data) }
                        show()
                    }
                }
            }
        }

        // Returning false leaves the click reported as unhandled, even after the dialog opens.
        return false
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                Logger.log(viewModel.widget.toString())
                // The activity closes only from the save callback, so it stays open until saving
                // reports completion; it tells the widget host the widget is set up.
                viewModel.save { ActionDispatcher(this, 25).invoke() }
            }

            else -> {
                super.onMenuItemSelected(item)
            }
        }
        // True is returned for every item, including those handed to the superclass.
        return true
    }

    /**
     * Left empty; edits reach the widget through onPreferenceChange instead.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    /**
     * The edited value goes into the view model's widget, which is saved only from the menu; the
     * widget is posted again so the screen shows the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val widget = viewModel.widget
        when (preference.key) {
            getString(R.string.widgetThemeIdKey) -> widget.themeStyle = ThemeStyle.fromId(newValue as String)
            // first throws if no font size matches the string, so newValue must be one of the
            // entry values.
            getString(R.string.widgetFontSizeKey) -> widget.fontSize = FontSize.entries.first { it.size.toString() == newValue }
            // A seek bar delivers its value as an Int.
            getString(R.string.widgetTransparencyKey) -> widget.transparent = newValue as Int
            getString(R.string.widgetShowFinishedKey) -> widget.showFinished = newValue as Boolean
            getString(R.string.widgetShowDetailsKey) -> widget.showDetails = newValue as Boolean
        }
        viewModel.pendingSubscriptions.value = widget
        // Returning true also lets the preference keep the new value.
        return true
    }

    /** Shows the widget's values again on the screen rooted at key. */
    fun applyPreferenceRoot(key: String) {
        // Has no effect unless key is the widget settings screen key.
        onRootKeyResumed(key)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_widget_settings, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity)?.setResult(Activity.RESULT_CANCELED)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 0
    }
}
