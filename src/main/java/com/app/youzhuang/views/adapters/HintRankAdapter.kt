/*
 * Shows each Rank as "place. name" in a one-TextView row, for example "3. 清爽乳液" for the third
 * mock.
 */
package com.app.youzhuang.views.adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.models.Rank

class HintRankAdapter(recyclerView: RecyclerView) : SimpleAdapter<Rank>(
    recyclerView, android.R.layout.simple_list_item_1, { view, _, rank -> (view as TextView).text = "${rank.place}. ${rank.name}" }
)
