/*
 * Gathers header name/value pairs in one flat list, which remove can filter by name and build
 * turns into HttpHeaders.
 */
package app.headers

class HeadersBuilder(mode: Int) {

    // Header names and values stored alternately.
    val _httpHeaders: ArrayList<String>

    public fun add(headerLine: String, headerValue: String) {
        _httpHeaders.add(headerLine)
        // Only the value is trimmed.
        _httpHeaders.add(headerValue.trim())
    }

    init {
        _httpHeaders = when (mode) {
            1 -> ArrayList()
            else -> ArrayList(20)
        }
    }

    // Removes every name/value pair whose name matches, ignoring case.
    fun remove(name: String) {
        var i = 0
        while (i < this._httpHeaders.size) {
            if (name.equals(this._httpHeaders[i], ignoreCase = true)) {
                this._httpHeaders.removeAt(i)
                this._httpHeaders.removeAt(i)
                // This is a net zero step, because the next pair has shifted into index i and must
                // be checked, not skipped.
                i -= 2
            }
            i += 2
        }
    }

    fun build(): HttpHeaders {
        val tmp = this._httpHeaders.toTypedArray()
        return HttpHeaders(tmp)
    }

}
