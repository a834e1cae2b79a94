// Stand-ins for the ad SDK's download screens (com.ss.android.downloadlib): empty activities.
package com.ss.android.downloadlib.activity

import android.app.Activity

class JumpKllkActivity : Activity()
class TTDelegateActivity : Activity()
