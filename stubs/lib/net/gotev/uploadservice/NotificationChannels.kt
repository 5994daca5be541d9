// Stand-in for uploadservice 3.4+'s UploadNotificationConfig.setNotificationChannelId: 3.3, the only
// version served, posts its upload notifications without a channel, so the channel id is not kept.
package net.gotev.uploadservice

@Suppress("UNUSED_PARAMETER")
fun UploadNotificationConfig.setNotificationChannelId(channelId: String): UploadNotificationConfig = this
