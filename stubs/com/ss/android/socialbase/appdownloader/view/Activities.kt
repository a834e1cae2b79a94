// Stand-ins for the ad SDK's download screens (com.ss.android.socialbase): empty activities.
package com.ss.android.socialbase.appdownloader.view

import android.app.Activity

class DownloadTaskDeleteActivity : Activity()
class JumpUnknownSourceActivity : Activity()
