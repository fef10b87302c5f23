package Q

import android.view.MenuItem

/** Stand-in: core's MenuProvider under its short name (c is onMenuItemSelected); no job reaches it. */
interface o_2 {
    fun c(item: MenuItem): Boolean
}
