package ch.beekeeper.sdk.ui.adapters.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager without predictive item animations, which go wrong when the data
 * changes again before the layout that animates the previous change.
 */
class NPALinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
