/*
 * Two-way table between transport Priority values and small integers. It is filled once at class
 * load and read by two lookups that throw for any value outside the table.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {

  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    // The codes are 0, 1 and 2, so getPriorityFromValue(1) returns VERY_LOW and
    // getPriorityValue(HIGHEST) returns 2.
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // Build the reverse lookup from numeric value to priority.
    for (Priority priority : valueByPriority.keySet()) {
      // SparseArray.append is tuned for increasing keys but falls back to an ordinary put
      // otherwise, so the HashMap's unordered keys still land correctly.
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  public static Priority getPriorityFromValue(int priority) {
    Priority priorityObj = priorityByValue.get(priority);
    if (priorityObj == null) {
      // Any code other than 0, 1 or 2 ends here, for example 3.
      throw new IllegalArgumentException("Unknown Priority for value " + priority);
    }
    return priorityObj;
  }

  public static int getPriorityValue(Priority priority) {
    Integer priorityValue = valueByPriority.get(priority);
    if (priorityValue == null) {
      // Reached for a Priority that was not put in the static block, or for null.
      throw new IllegalStateException(
              "PriorityMapping is missing known Priority value " + priority);
    }
    return priorityValue;
  }
}
