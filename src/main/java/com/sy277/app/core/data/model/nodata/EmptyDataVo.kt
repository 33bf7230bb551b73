/*
 * A row marker with no fields; EmptyItemHolder draws it as one line of text.
 */
package com.sy277.app.core.data.model.nodata

class EmptyDataVo
