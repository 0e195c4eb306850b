/*
 * Empty preference screen fragment with no settings of its own.
 */
package org.dallemex.saintyin.preferences;

import android.preference.PreferenceFragment;

public class SmallBannerPreference extends PreferenceFragment
{
}
