/*
 * One genre; the fields use the JSON key names Gson fills.
 */
package com.sy277.app.core.data.model.classification

class GameTabVo {
    var genre_id = 0
    var genre_name: String? = null
}
