/*
 * Sends locally queued chat messages to the server from a background service built on
 * BackgroundRealmService. The processor takes the pending message with the lowest sequence and
 * makes sure credentials are present. It then uploads any attached local file through
 * FileUploadService and posts a Message built from the pending row. A successful send replaces the
 * pending row with the server's message. Client errors, IO errors and failed uploads move the row
 * to the user-interaction status, which removes it from the queue. Other error responses mark it
 * failed so it is retried later.
 */
package ch.beekeeper.sdk.ui.services

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.MessageReceiptState
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.core.utils.extensions.isClientError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.services.BackgroundRealmService.BackgroundProcessor.ProcessorResult
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent

import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where

import java.io.IOException

import javax.inject.Inject

class MessageSendingService : BackgroundRealmService<PendingMessage>(MessageSendingService::class.java.simpleName) {

    @Inject
    lateinit var client: BeekeeperClient

    @Inject
    lateinit var credentials: BeekeeperCredentials

    override fun inject() {
        provideUIServiceSubcomponent(applicationContext).inject(this)
    }

    override fun createProcessor(context: Context): BackgroundProcessor<PendingMessage> {
        return PendingMessageProcessor(context, client, credentials)
    }

    private class PendingMessageProcessor(
        private val context: Context,
        private val client: BeekeeperClient,
        private val credentials: BeekeeperCredentials,
    ) : BackgroundProcessor<PendingMessage> {

        /**
         * Read from resources once, on the first file upload, and passed as the upload's maximum
         * pixel size.
         */
        private val pictureSize by lazy { context.integer(R.integer.message_photo_compress_size_in_pixels) }

        /**
         * Picks the queued row with the smallest sequence value, so messages go out in queue
         * order. Rows needing user interaction are skipped but stay in the database.
         */
        override fun getNextItemToProcess(realm: Realm): PendingMessage? {
            // Status -2 marks messages that failed permanently and are not retried
            return realm.where<PendingMessage>()
                .notEqualTo(PendingMessage.FIELD_STATUS, PendingMessage.STATUS_USER_INTERACTION_REQUIRED)
                .sort("sequence", Sort.ASCENDING)
                .findFirst()
        }

        override fun process(realm: Realm, item: PendingMessage): ProcessorResult {
            // When the in-memory credentials lack a token or domain, they are reloaded from the
            // account store. If that fails the result is FAILURE, so the base loop sleeps and
            // retries.
            var hasCredentials = credentials.hasToken() && credentials.hasDomainName()
            if (!hasCredentials) {
                hasCredentials = AccountManagerHelper.loadCredentials(context, credentials)
            }
            if (hasCredentials) {
                val message = createMessage(item)
                try {
                    try {
                        // A row deleted since it was fetched counts as SUCCESS, so the loop moves
                        // on to the next message.
                        return if (item.isValid) {
                            sendMessageWithAttachment(realm, item, message)
                        } else ProcessorResult.SUCCESS
                    } catch (e: IOException) {
                        // Mark the message as failed
                        logException(this, e)
                        realm.executeSafeTransaction {
                            if (item.isValid) {
                                item.status = PendingMessage.STATUS_USER_INTERACTION_REQUIRED
                            }
                        }

                        // Exit and stop future message retries to ask for user interaction.
                        logInfo(this, "Stopping message sending retries, user interaction required")
                        // The row now has the user-interaction status and is skipped by the next
                        // fetch. FAILURE still makes the loop sleep before fetching, while a row
                        // deleted meanwhile yields SUCCESS.
                        return if (item.isValid) ProcessorResult.FAILURE else ProcessorResult.SUCCESS
                    }
                } catch (t: Throwable) {
                    // Any other error, such as a missing response body or usage type, leaves the
                    // row's status as it is and returns FAILURE, so the same message is tried
                    // again after the backoff.
                    Logging.exception(javaClass.name, t)
                    return ProcessorResult.FAILURE
                }
            } else {
                return ProcessorResult.FAILURE
            }
        }

        private fun sendMessageWithAttachment(
            realm: Realm,
            pendingMessage: PendingMessage,
            message: Message
        ): ProcessorResult {
            // Only a SUCCESS from the upload step leads to sending; WAITING and FAILURE are passed
            // through unchanged.
            val result = uploadAttachmentIfNecessary(realm, pendingMessage, message)
            if (result == ProcessorResult.SUCCESS) {
                sendMessage(realm, pendingMessage, message)
                // A temporary send failure ends this run instead of refetching the same message at
                // once.
                if (pendingMessage.isValid && pendingMessage.status == PendingMessage.STATUS_FAILED) {
                    return ProcessorResult.FAILURE
                }
            }
            return result
        }

        private fun uploadAttachmentIfNecessary(
            realm: Realm,
            pendingMessage: PendingMessage,
            message: Message
        ): ProcessorResult {
            // No local file, nothing to upload
            val localFile = pendingMessage.localFile ?: return ProcessorResult.SUCCESS

            // Check for need of file upload
            val fileUpload = pendingMessage.fileUpload
            // On the first pass the upload is created and started, and WAITING ends the run. The
            // message is reconsidered only when this service is started again.
            if (fileUpload == null) {
                startFileUpload(realm, pendingMessage, localFile)
                return ProcessorResult.WAITING
            }

            // Wait for file upload if it is still ongoing.
            if (fileUpload.isOngoing) {
                FileUploadService.start(context)
                return ProcessorResult.WAITING
            }

            // Add successful file upload to message
            if (fileUpload.isSuccessful) {
                // Detached copies replace any earlier files and media on the outgoing message, so
                // it carries exactly the uploaded attachment.
                fileUpload.fileAttachment?.detachFromRealm()?.also {
                    message.files.clear()
                    message.files.add(it)
                }
                fileUpload.medium?.detachFromRealm()?.also {
                    message.media.clear()
                    message.media.add(it)
                }
                return ProcessorResult.SUCCESS
            }

            // Clean up failed file upload
            if (fileUpload.isFailed) {
                realm.executeSafeTransaction {
                    pendingMessage.fileUpload?.deleteFromRealm()
                    pendingMessage.status = PendingMessage.STATUS_USER_INTERACTION_REQUIRED
                }
            }
            // Reached both for a failed upload, whose record was removed and row flagged above,
            // and for any other upload state, which is left untouched; both return FAILURE.
            return ProcessorResult.FAILURE
        }

        private fun startFileUpload(realm: Realm, pendingMessage: PendingMessage, localUri: Uri) {
            // The usage type must be set whenever a local file is. If it is null the !! throws,
            // and process logs that and returns FAILURE.
            val mimeType: String?
            val fileUsageType = pendingMessage.fileUsageType!!

            // Voice recordings take the usage type's default MIME type; other files have theirs
            // resolved from the URI through the content resolver.
            if (fileUsageType.isVoiceRecording()) {
                mimeType = fileUsageType.defaultMimeType
            } else {
                mimeType = FileUtils.getMimeType(localUri, context.contentResolver)
            }

            // Create and persist file upload
            val fileUpload = FileUpload(
                originalFileUri = localUri,
                fileName = pendingMessage.fileName,
                mimeType = mimeType,
                maxPixelSize = pictureSize,
                mediaDuration = pendingMessage.fileMediaDuration,
                usageType = fileUsageType,
                origin = "conversation"
            )
            // The upload row is persisted and linked in the same transaction as the status change,
            // and only if the pending row still exists. The upload service is started even when it
            // does not.
            realm.executeSafeTransaction {
                if (pendingMessage.isValid) {
                    pendingMessage.fileUpload = Repository.persistFileUpload(realm, fileUpload)
                    pendingMessage.status = PendingMessage.STATUS_UPLOADING_FILE
                }
            }

            // Start background upload
            FileUploadService.start(context)
        }

        /**
         * Text (empty when null), detached addons, conversation, uuid and type are copied from the
         * pending row, with the receipt state starting at SENDING. Attachments are added later by
         * the upload step.
         */
        private fun createMessage(pendingMessage: PendingMessage): Message {
            return Message().apply {
                this.text = pendingMessage.text ?: ""
                addons.addAll(pendingMessage.addons.detachFromRealm())
                conversationId = pendingMessage.conversationId
                uuid = pendingMessage.uuid
                messageType = pendingMessage.messageType
                currentReceiptState = MessageReceiptState.SENDING.toString()
            }
        }

        /**
         * The create call runs synchronously on the calling thread. IO errors from execute
         * propagate to process, which flags the row for user interaction.
         */
        private fun sendMessage(realm: Realm, pendingMessage: PendingMessage, message: Message) {

            // Update message status before actual sending.
            updateMessageStatus(realm, pendingMessage, PendingMessage.STATUS_UPLOADING_MESSAGE)
            // Stops if the status update found the row deleted, so nothing is posted for a removed
            // message.
            if (!pendingMessage.isValid) return

            // Execute call
            val response = client.messages.createMessage(
                pendingMessage.conversationId,
                message
            ).execute()

            if (response.isSuccessful) {
                // A successful response without a body throws here and ends in process as FAILURE,
                // with the row left in the uploading-message status.
                val sentMessage = response.body()!!

                // Replace pending message with persisted message in database
                replacePendingMessageWithMessage(realm, sentMessage)
                logInfo(this, "Sent message (id=" + sentMessage.id + ")")
            } else if (response.isClientError()) {
                // Client error (4xx response): mark as failed without retry.
                realm.executeSafeTransaction {
                    if (pendingMessage.isValid) {
                        pendingMessage.status = PendingMessage.STATUS_USER_INTERACTION_REQUIRED
                    }
                }
                logInfo(this, "Failed to send message (code=" + response.code())
            } else {
                // Other errors: mark as temporarily failed so the message is retried.
                updateMessageStatus(realm, pendingMessage, PendingMessage.STATUS_FAILED)
                logInfo(this, "Failed to send message (code=" + response.code())
            }
        }

        private fun replacePendingMessageWithMessage(realm: Realm, sentMessage: Message) {
            // The pending row is matched by the uuid in the server's reply, which createMessage
            // copied from that row. Deletion and storing the reply run as one composite
            // transaction.
            val uuid = sentMessage.uuid ?: ""
            realm.executeSafeTransaction(
                CompositeTransaction(
                    DeleteIfExistsTransaction(PendingMessage::class.java, "uuid", uuid),
                    CreateOrUpdateTransaction(sentMessage)
                )
            )
        }

        private fun updateMessageStatus(
            realm: Realm,
            pendingMessage: PendingMessage,
            status: Int
        ) {
            realm.executeSafeTransaction {
                if (pendingMessage.isValid) {
                    pendingMessage.status = status
                }
            }
        }
    }

    companion object {
        /**
         * startService can throw, for example under Android background execution limits. The error
         * is logged and the call returns normally.
         */
        fun start(context: Context) {
            try {
                context.startService(Intent(context, MessageSendingService::class.java))
            } catch (t: Throwable) {
                Logging.exception(javaClass.name, t)
            }
        }
    }
}
