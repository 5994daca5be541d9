package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ProgressBarUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<ProgressBarUseCase.Params, Observable<PartialChatViewState.ProgressBar>>() {

    data class Params(
        val chatId: ChatId,
    )

    override fun buildUseCase(params: Params): Observable<PartialChatViewState.ProgressBar> {
        /**
         * Mapping runs on the computation scheduler and results are delivered on the main thread;
         * distinctUntilChanged keeps equal progress values from re-emitting.
         */
        return chatRepository.getObservableChatStateAddons(params.chatId)
            .observeOn(schedulerProvider.computation())
            .map(::buildProgressBar)
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainThread())
    }

    private fun buildProgressBar(model: ChatStateAddonsRealmModel): PartialChatViewState.ProgressBar {
        // Null when the addon, its data or the percentage field is absent.
        val percentage: Float? = try {
            model.addons
                .getAddon("progress")
                ?.data
                ?.getAsJsonPrimitive(DATA_PARAM_PERCENTAGE)
                ?.asNumber
                ?.toFloat()
        } catch (error: Throwable) {
            Logging.exception(this@ProgressBarUseCase.javaClass.name, error)
            null
        }
        return PartialChatViewState.ProgressBar(percentage)
    }

    companion object {
        private const val DATA_PARAM_PERCENTAGE = "percentage"
    }
}
