/*
 * Checks that remove drops every pair whose name matches regardless of case and keeps the others
 * in order, and that a value added with surrounding spaces is stored trimmed.
 */
package app.headers

import org.junit.Assert.assertEquals
import org.junit.Test

class HeadersBuilderTest {
    @Test
    fun removeDropsEveryPairOfTheNameIgnoringCase() {
        val builder = HeadersBuilder(1)
        builder.add("X-Id", "1")
        builder.add("x-id", "2")
        builder.add("Accept", "  text/html ")
        builder.add("X-ID", "3")
        builder.add("Host", "h")
        builder.remove("x-Id")
        assertEquals(listOf("Accept", "text/html", "Host", "h"), builder.build().namesAndValues.toList())
    }
}
