/*
 * Keeps sections and their item lists in an insertion-ordered map and flattens them into rows, the
 * single list read by both the inner adapter and the span lookup. notifyDataSetChanged rebuilds
 * rows from the map, leaving out the items of collapsed sections, then refreshes the adapter.
 * Toggling a section goes through the same rebuild.
 */
package com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatix.oa.R;
import com.rendatix.oa.widget.sectionedexpandablegridlayout.models.Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows sections as full-width headers, each followed by its items in a grid of gridSpanCount
 * columns. A header click reports the section and opens or closes it; an item click reports the
 * item. Sections show in the order added, once notifyDataSetChanged is called.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Keys are new Section objects compared by identity, so adding the same name twice keeps two
     * sections.
     */
    private final Map<Section, List<Item>> sections = new LinkedHashMap<>();
    /** the rows shown: Section or Item */
    private final List<Object> rows = new ArrayList<>();
    private final Context context;
    private final ItemClickListener itemClickListener;
    /**
     * View types, item count and bound rows all come from rows, so rows must be rebuilt before the
     * adapter is notified.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof Section ? TYPE_SECTION : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of layout_item must be a TextView, because binding casts itemView directly.
            View view = LayoutInflater.from(context).inflate(viewType == TYPE_SECTION ? R.layout.layout_section : R.layout.layout_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Object row = rows.get(position);
            if (row instanceof Section) {
                Section section = (Section) row;
                ((TextView) holder.itemView.findViewById(R.id.text_section)).setText(section.getName());
                ((TextView) holder.itemView.findViewById(R.id.text_section_state))
                        .setText(section.isExpanded ? R.string.ic_material_keyboard_arrow_down : R.string.ic_material_keyboard_arrow_right);
            } else {
                ((TextView) holder.itemView).setText(((Item) row).getName());
            }
            // The listener captures this row; a rebuild after a toggle rebinds every holder with
            // fresh rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (row instanceof Section) {
                        itemClickListener.itemClicked((Section) row);
                        // Flips isExpanded through onSectionStateChanged, which also rebuilds
                        // rows.
                        onSectionStateChanged((Section) row, !((Section) row).isExpanded);
                    } else {
                        itemClickListener.itemClicked((Item) row);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener, final int gridSpanCount) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        GridLayoutManager manager = new GridLayoutManager(context, gridSpanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span all gridSpanCount columns and items take one each, so with 3
                // columns a 5-item section fills one row and two cells of the next.
                return rows.get(position) instanceof Section ? gridSpanCount : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void addSection(String name, ArrayList<Item> items) {
        // The item list is kept as given, not copied, and nothing shows until
        // notifyDataSetChanged.
        sections.put(new Section(name), items);
    }

    public void notifyDataSetChanged() {
        rows.clear();
        for (Map.Entry<Section, List<Item>> entry : sections.entrySet()) {
            rows.add(entry.getKey());
            // A collapsed section keeps only its header row.
            if (entry.getKey().isExpanded) {
                rows.addAll(entry.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        // Sets the state directly, then rebuilds rows and refreshes the whole list.
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }
}
