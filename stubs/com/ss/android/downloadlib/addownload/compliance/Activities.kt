// Stand-ins for the ad SDK's download screens (com.ss.android.downloadlib): empty activities.
package com.ss.android.downloadlib.addownload.compliance

import android.app.Activity

class AppDetailInfoActivity : Activity()
class AppPrivacyPolicyActivity : Activity()
