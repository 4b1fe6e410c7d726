package app.camera

import S.MapViewModel
import U8.ObjectWrapper
import Y8.GoogleMapDelegate
import Z8.MapListener
import Z8.RuntimeRemoteException
import android.os.RemoteException
import com.google.android.gms.common.internal.Preconditions
import u.MutableScatterMap
import u.MutableScatterSet
import java.util.HashMap

/**
 * Two modes. Built with a GoogleMapDelegate, only setListener and addOverlay work. Built with no
 * argument, delegate is a MutableScatterMap used as a multimap by put, remove and removeValueIf.
 * Calling the other mode's methods fails the cast with ClassCastException.
 */
class MapDelegate {
    @JvmField
    val delegate: Any

    constructor(googleMap: GoogleMapDelegate) {
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        Preconditions.checkNotNull(googleMap)
        delegate = googleMap
    }


    constructor() {
        delegate = MutableScatterMap<Any?, Any?>()
    }

    /**
     * The first value for a key is stored directly, and a second distinct value turns the entry
     * into a MutableScatterSet. Example: put(k, a), then put(k, b) gives {a, b}, then put(k, c)
     * gives {a, b, c}. Putting the same instance again leaves a single entry unchanged.
     */
    fun put(key: Any?, value: Any?) {
        var value = value
        val map = delegate as MutableScatterMap<Any?, Any?>
        val e = map.findInsertIndex(key)
        /*
  * When e is greater than or equal to zero, the "key" was found at the "e" index
  * of the hash table. When e is less than zero, the key was not found, and the one's
  * complement of e is the correct insertion point.
  */
        val z = e < 0
        val o2: Any? = if (z) null else map.values[e]

        /*
     * If there was no existing entry for K in the map, we record a mapping from
     * K to the given value. If there was a different existing value for K,
     * we replace it with a set that contains the existing value and the given one.
     * If the existing value is already a set, the given value is added to it.
     */
        if (o2 != null) {
            if (o2 is MutableScatterSet<*>) {
                val c: MutableScatterSet<Any?> = o2 as MutableScatterSet<Any?>
                c.add(value)
                // The set is changed in place, so writing it back keeps the slot pointing at the
                // same set.
                value = o2
            } else if (o2 !== value) {
                val mvc: MutableScatterSet<Any?> = MutableScatterSet()
                mvc.add(o2)
                mvc.add(value)
                value = mvc
            }
        }

        // A new key gets both key and value written at slot ~e. For example, e = -5 gives index 4.
        if (z) {
            val index = e.inv()
            map.keys[index] = key
            map.values[index] = value
        } else {
            map.values[e] = value
        }
    }

    fun setListener(publicDelegate: MapListener) {
        try {
            val delegateImpl = delegate as GoogleMapDelegate
            delegateImpl.setListener(publicDelegate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun addOverlay(optionsClass: MapViewModel) {
        try {
            val delegateImpl = delegate as GoogleMapDelegate
            val optionsDelegate = optionsClass.wrapper as ObjectWrapper
            delegateImpl.addOverlay(optionsDelegate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Returns true only when something was removed. Both set members and plain entries are matched
     * with ==, unlike removeValueIf, which matches by identity.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map = delegate as MutableScatterMap<Any?, Any?>
        val current = map.get(key)
        if (current == null) {
            return false
        }

        /*
     * If the current value for the key is a set, look up the given value in it and
     * remove it. If the set becomes empty, remove the entry entirely.
     */if (current is MutableScatterSet<*>) {
            val c: MutableScatterSet<Any?> = current as MutableScatterSet<Any?>
            // Open-addressing probe for the slot that holds the value.
            val hash = (value?.hashCode() ?: 0) * -862048943
            val spread = hash xor (hash shl 16)
            val h2 = spread and 0x7f
            val capacity = c.capacity
            var probeOffset = (spread ushr 7) and capacity
            var probeIndex = 0
            var found = -1
            // Each round checks a group of 8 slots and compares every candidate with ==.
            probe@ while (true) {
                val metadata = c.metadata
                val slotIndex = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                val low = metadata[slotIndex] ushr shift
                val group = (((-shift.toLong()) shr 63) and (metadata[slotIndex + 1] shl (64 - shift))) or low
                val matchBits = (h2 * 72340172838076673L) xor group
                var candidates = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                while (candidates != 0L) {
                    val index = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and capacity
                    if (c.elements[index] == value) {
                        found = index
                        break@probe
                    }
                    candidates = candidates and (candidates - 1L)
                }
                // Stops once the group shows the value cannot appear further along the probe. In
                // that case found stays -1.
                if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                    break
                }
                // The step grows by 8 each round (8, 16, 24, ...) and wraps through the and with
                // capacity.
                probeIndex += 8
                probeOffset = (probeOffset + probeIndex) and capacity
            }
            val removed = found >= 0
            if (removed) {
                c.removeElementAt(found)
            }
            // An emptied set removes its key, so no key is left mapped to an empty set.
            if (removed && c.isEmpty()) {
                map.remove(key)
            }
            return removed
        }

        /*
     * Otherwise, it should be a regular entry, so we require the value passed in to match,
     * and if so, remove the entry.
     */if (current == value) {
            map.remove(key)
            return true
        }

        return false
    }

    /**
     * Matches by identity (===), so an equal but different instance is kept.
     */
    fun removeValueIf(listener: Any?) {
        /*
     * Removes the listener from every entry. An entry whose value is the listener, or whose
     * set of values becomes empty, is removed from the map.
     */
        val map = delegate as MutableScatterMap<Any?, Any?>
        val slots: LongArray = map.metadata
        val lastGroup = slots.size - 2
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var slot = slots[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // bitCount is 8 for every group before the last and 7 for the last. When i ==
                    // lastGroup, 0.inv() ushr 31 is 1.
                    val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val value = map.values[index]

                            val match: Boolean
                            if (value is MutableScatterSet<*>) {
                                val mvc: MutableScatterSet<Any?> = value as MutableScatterSet<Any?>
                                val values = mvc.elements
                                val setSlots: LongArray = mvc.metadata
                                val setLastGroup = setSlots.size - 2
                                if (setLastGroup >= 0) {
                                    var k = 0
                                    while (true) {
                                        var setSlot = setSlots[k]
                                        if (((setSlot.inv() shl 7) and setSlot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            val setBitCount = 8 - ((k - setLastGroup).inv() ushr 31)
                                            for (m in 0 until setBitCount) {
                                                if ((setSlot and 0xFFL) < 128L) {
                                                    val setIndex = (k shl 3) + m
                                                    if (values[setIndex] === listener) {
                                                        mvc.removeElementAt(setIndex)
                                                    }
                                                }
                                                setSlot = setSlot shr 8
                                            }
                                            if (setBitCount != 8) {
                                                break
                                            }
                                        }
                                        if (k == setLastGroup) {
                                            break
                                        }
                                        k++
                                    }
                                }
                                // As in remove, an entry whose set became empty is dropped.
                                match = mvc.isEmpty()
                            } else {
                                match = (value === listener)
                            }

                            if (match) {
                                map.removeValueAt(index)
                            }
                        }
                        slot = slot shr 8
                    }
                    // A group shorter than 8 can only be the last, so scanning ends.
                    if (bitCount != 8) {
                        return
                    }
                }
                if (i == lastGroup) {
                    return
                }
                i++
            }
        }
    }

}
