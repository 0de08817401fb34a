/*
 * Holds the file name and lazily opened SharedPreferences for one preference file, and while
 * inflateScreen runs it batches writes into one shared editor that is applied once at the end. The
 * first constructor derives the file name from the package name; the second keeps the application
 * context and the Long, then, when a zzdh is given, copies the file name, preferences, editor,
 * inflating flag, timestamp, token and a data-collection default from it. getPreferences opens the
 * file on first use, getEditor shares or creates editors by the inflating flag, and isReady is
 * true only while no inflation is marked.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.common.internal.Preconditions;

public class AppPreferences2 {

    public final Context appContext;
    public String prefsName;
    public boolean inflating;
    public Object prefs;
    public Object userId;
    public long lastUpdated = 0L;
    public Object config;
    public Object editor;
    public Object token;
    public Comparable dataCollectionEnabled;

    public AppPreferences2(Context context) {
        this.appContext = context;
        // E.g. package com.example gives the file name com.example_preferences.
        this.prefsName = context.getPackageName() + "_preferences";
    }

    public AppPreferences2(Context context, zzdh zzdhVar, Long l) {
        // Starts in the inflating state, so getEditor shares one editor unless a zzdh's own flag
        // replaces this value.
        this.inflating = true;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.userId = l;
        if (zzdhVar != null) {
            this.config = zzdhVar;
            this.prefsName = zzdhVar.zzf;
            this.prefs = zzdhVar.zze;
            this.editor = zzdhVar.zzd;
            this.inflating = zzdhVar.zzc;
            this.lastUpdated = zzdhVar.zzb;
            this.token = zzdhVar.zzh;
            BaseBundle bundle = zzdhVar.zzg;
            if (bundle != null) {
                // The flag defaults to true when the bundle lacks dataCollectionDefaultEnabled;
                // with no bundle the field stays null.
                this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

    public SharedPreferences.Editor getEditor() {
        if (inflating) {
            // While inflating, the first call creates the editor and later calls reuse it, so
            // writes pile up until inflateScreen applies them; otherwise each call returns an
            // independent editor that the caller must commit or apply.
            if (((SharedPreferences.Editor) editor) == null) {
                editor = getPreferences().edit();
            }
            return (SharedPreferences.Editor) editor;
        }
        return getPreferences().edit();
    }

    public SharedPreferences getPreferences() {
        if (((SharedPreferences) prefs) == null) {
            String str = prefsName;
            Context context = appContext;
            this.prefs = context.getSharedPreferences(str, Context.MODE_PRIVATE);
        }
        return (SharedPreferences) prefs;
    }

    public PreferenceScreen inflateScreen(Context context, int xmlId, PreferenceScreen screen) {
        // Set before the inflater runs so any getEditor call made during parsing receives the
        // shared editor.
        inflating = true;
        PreferenceInflater preferenceInflater = new PreferenceInflater(context, this);
        XmlResourceParser xmlResourceParser = context.getResources().getXml(xmlId);
        PreferenceGroup group;
        try {
            group = preferenceInflater.inflate(xmlResourceParser, screen);
        } finally {
            xmlResourceParser.close();
        }
        // The cast expects the XML root to be a PreferenceScreen; any other root type throws
        // ClassCastException.
        PreferenceScreen preferenceScreen = (PreferenceScreen) group;
        preferenceScreen.onAttachedToHierarchy(this);
        // Applies the batched writes once, asynchronously, and then clears the flag so later
        // getEditor calls return fresh editors.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        if (editor != null) {
            editor.apply();
        }
        inflating = false;
        return preferenceScreen;
    }

    public boolean isReady() {
        return !inflating;
    }

}
