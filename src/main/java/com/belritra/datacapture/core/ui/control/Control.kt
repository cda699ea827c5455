/*
 * Marker interface for controls; it declares no members.
 */
package com.belritra.datacapture.core.ui.control

interface Control
