package com.meldemex.qpgdj.bus.event

/**
 * Sent once the content SDK has tried to start, whatever the outcome.
 */
class DJXStartEvent(val success: Boolean)
