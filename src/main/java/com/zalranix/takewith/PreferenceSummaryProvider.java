package com.zalranix.takewith;

import androidx.preference.Preference;

/**
 * 환경 설정 항목의 요약 텍스트를 제공할때 쓰입니다.
 */
public interface PreferenceSummaryProvider
{
	/**
	 * Returns the summary text shown for the given preference.
	 */
	public CharSequence getSummary( Preference pref );
}
