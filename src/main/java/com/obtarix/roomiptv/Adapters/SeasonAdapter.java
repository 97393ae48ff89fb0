/*
 * Shows one clickable label per season and, when a label is tapped, highlights that season's card,
 * clears the previous highlight and loads its episodes into the episodes list on the same screen.
 * The holder is a static nested class, so the catalog, context and selected index it needs are
 * static fields that the newest constructor call overwrites. Episodes are found by walking the
 * catalog's season map to the same index as the tapped position, so the map's iteration order has
 * to match the order of the seasons list.
 */
package com.obtarix.roomiptv.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.roomiptv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    public static Context context;
    public ArrayList<models.SeriesCatalog.Season> seasons = new ArrayList<>();
    public static models.SeriesCatalog seriesCatalog;
    /**
     * Starts at 0, so the first tap treats position 0 as the season selected before it.
     */
    public static int selectedSeason;


    public SeasonAdapter(models.SeriesCatalog seriesCatalog, ArrayList<models.SeriesCatalog.Season> seasons, Context context){
        this.context = context;
        this.seasons = seasons;
        this.seriesCatalog = seriesCatalog;
        System.out.println("list added to recycler" + seasons.size());
    }


    @Override
    public SeasonAdapter.SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_item, parent,false);
        return new SeasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeasonAdapter.SeasonViewHolder holder, int position) {
        holder.seasonName = seasons.get(position).getName();
        // Labels are numbered from the position, not from the season's name: position 0 shows
        // "season: 1".
        holder.seasonLabel.setText("season: " + (position + 1));

    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }


    public static class SeasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView seasonLabel;

        public ConstraintLayout cardLayout;
        public String seasonName;
        public String categoryId;
        public String categoryName;
        public RecyclerView episodesView;



        public ImageView imageView;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.CVCL);
            seasonLabel = itemView.findViewById(R.id.textView7);
            categoryName = null;

            // Only the label reacts to taps; the rest of the card does not.
            seasonLabel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            System.out.println("season view clicked");

            int pos = getAdapterPosition();
            RecyclerView seasonsRV = v.getRootView().findViewById(R.id.recyclerViewSeasons);
            // This is null when the previous season's row is off screen or not laid out, and then
            // its background is left unchanged.
            SeasonViewHolder previousSelectedHolder = (SeasonViewHolder) seasonsRV.findViewHolderForAdapterPosition(selectedSeason);
            cardLayout.setBackgroundColor(Color.parseColor("#009688"));
            if(previousSelectedHolder != null && selectedSeason != pos){
                previousSelectedHolder.cardLayout.setBackgroundColor(Color.parseColor("#0F171E"));
            }
            selectedSeason = pos;

            Map<String, ArrayList<models.SeriesCatalog.Episode>> episodesMapping = seriesCatalog.getEpisodesBySeason();

            // the clicked position is matched against the map's iteration order
            int i = 0;
            Iterator seasonsItr = episodesMapping.entrySet().iterator();
            // For a tap at position 2, entries 0 and 1 are skipped and the third entry's episodes
            // are shown; if the map has fewer entries than the position, the loop ends and the
            // episodes list keeps its old adapter.
            while(seasonsItr.hasNext() && i < episodesMapping.keySet().size())
            {
                Map.Entry pair = (Map.Entry)seasonsItr.next();
                if(i != pos){
                    i++;
                    continue;
                }

                ArrayList<models.SeriesCatalog.Episode> episodesList = (ArrayList<models.SeriesCatalog.Episode>)pair.getValue();

                episodesView = v.getRootView().findViewById(R.id.recyclerViewEpisodes);
                EpisodeAdapter episodeAdapter = new EpisodeAdapter(episodesList, context);

                // Each tap builds a new EpisodeAdapter and layout manager, replacing the previous
                // ones.
                episodesView.setAdapter(episodeAdapter);
                episodesView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                break;
            }
        }
    }

}
