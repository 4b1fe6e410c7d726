package selection

import app.photos.SelectableListAdapter

/** Who hears that an entry of a SelectableListAdapter was ticked or unticked. */
typealias SelectionHost = SelectableListAdapter.ItemClickListener
