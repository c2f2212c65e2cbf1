// Stand-in for the runtime's HTTP response; header names are matched without regard to case.
package aws.smithy.kotlin.runtime.http.response

import aws.smithy.kotlin.runtime.http.HttpBody

class HttpResponse(val status: Int, headers: Map<String, String>, val body: HttpBody) {
    val headers: Map<String, String> = headers.toSortedMap(String.CASE_INSENSITIVE_ORDER)
}
