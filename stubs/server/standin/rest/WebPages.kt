// Stand-in for the tenant's web sign-in page and the tenant web pages the app opens in web views:
// plain HTML, no styling, no scripts. Sign-in is not rebuilt: the form checks a known user's name
// (or e-mail) and password and then sends the browser to the authentication URI that
// AuthenticatorActivity intercepts, beekeeper://authentication/<domain>/<token>/<publicId>, whose path segments
// extractAuthentication reads as domain, token and public id.
package standin.rest

private fun String.html() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun page(title: String, body: String) =
    "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>${title.html()}</title></head>" +
        "<body><h1>${title.html()}</h1>\n$body\n</body></html>\n"

internal fun signInPage(error: String?) = page(
    "Sign in",
    (error?.let { "<p><strong>${it.html()}</strong></p>\n" } ?: "") +
        "<form method=\"post\" action=\"/login\">\n" +
        "<p><label>User name or e-mail <input name=\"username\" autocomplete=\"username\"></label></p>\n" +
        "<p><label>Password <input name=\"password\" type=\"password\" autocomplete=\"current-password\"></label></p>\n" +
        "<p><button type=\"submit\">Sign in</button></p>\n</form>\n" +
        "<p><a href=\"/forgot-password\">Forgot password?</a></p>",
)

internal fun authenticationUri(domain: String, account: Account) = "beekeeper://authentication/$domain/${account.token}/${account.publicId}"

internal fun signedInPage(uri: String) = page("Signed in", "<p><a href=\"${uri.html()}\">Continue in the app</a></p>")

/**
 * Any other tenant page (/home, /dashboard, /privacy-policy, /qr-onboarding/<userId>, ...): its path
 * as title, and who is signed in when the request carried a valid token (in the Authorization
 * header or the session cookie).
 */
internal fun tenantPage(path: String, account: Account?, hybrid: Boolean) = page(
    path.trim('/').ifEmpty { "home" }.replace('/', ' ').replace('-', ' ').replaceFirstChar { it.uppercase() },
    "<p>Tenant web page <code>${path.html()}</code> (stand-in).</p>\n" +
        "<p>${account?.let { "Signed in as ${it.displayName.html()}." } ?: "Not signed in."}" +
        (if (hybrid) " Shown in the app (hybrid mode)." else "") + "</p>",
)
