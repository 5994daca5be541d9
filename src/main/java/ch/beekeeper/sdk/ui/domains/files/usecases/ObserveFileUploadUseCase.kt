/*
 * Passes on the repository's observable for one upload id, so callers receive every state it emits
 * for that upload; unlike FileUploadUseCase, it neither creates an upload nor starts the service.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ObserveFileUploadUseCase @Inject constructor(
    private val fileRepository: FileRepository
) : ParamsUseCase<ObserveFileUploadUseCase.Params, Observable<FileUpload>>() {

    data class Params(val fileUploadId: String)

    override fun buildUseCase(params: Params) = fileRepository
        .getObservableFileUpload(params.fileUploadId)
}
