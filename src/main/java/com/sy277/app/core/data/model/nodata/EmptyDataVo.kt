package com.sy277.app.core.data.model.nodata

/** The row shown when a list has nothing. */
class EmptyDataVo
