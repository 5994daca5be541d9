package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The downloads of one owner (its tag), in the given state or in any state, as they change.
 */
class ObserveFileDownloadsUseCase @Inject constructor(
    private val fileRepository: FileRepository,
) : ParamsUseCase<ObserveFileDownloadsUseCase.Params, Observable<List<FileDownloadRealmModel>>>() {

    data class Params(
        val tag: String,
        val state: FileDownloadState? = null,
    )

    override fun buildUseCase(params: Params): Observable<List<FileDownloadRealmModel>> =
        fileRepository.getObservableFileDownloads(params.tag, params.state)
}
