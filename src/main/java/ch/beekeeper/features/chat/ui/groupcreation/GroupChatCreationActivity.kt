/*
 * Hosts the group chat creation fragment in an activity that slides in from the right and out to
 * the right, building the fragment through its Builder and injecting through the chat activity
 * subcomponent.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity

import android.content.Context

class GroupChatCreationActivity : BaseFragmentActivity<GroupChatCreationFragment>() {

  companion object {
    val transitionIn = R.anim.slide_in_right
  }

  /**
   * The internal constructor keeps creation of this intent builder within the module.
   */
  class IntentBuilder internal constructor(context: Context) :
    ActivityIntentBuilder(context, GroupChatCreationActivity::class.java)

  override fun inject() {
    provideChatActivitySubcomponent(this).inject(this)
  }

  override fun buildFragment() = GroupChatCreationFragment.Builder()
    .build()

  override val transitionOut = R.anim.slide_out_right

  override val retainFragment = false
}
