/*
 * Home tab. init sets the title and reads the bundled article array from assets once,
 * synchronously. It then shows the articles in the list using a plain one-line adapter. topbar and
 * list come from Tab4Fragment and are bound before init runs. A tap on a row opens
 * ArticleDetailActivity with that row's article.
 */
package com.velvivan.photo.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvivan.photo.activty.ArticleDetailActivity;
import com.velvivan.photo.entity.ArticleModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Home tab: the titled list of the articles bundled in assets/articles.json. A tap opens the
 * article's detail.
 */
public class HomeFrament extends Tab4Fragment {

    @Override
    protected void init() {
        topbar.setTitle("首页");
        ArticleModel[] articles = readArticles();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The root of simple_list_item_1 is a TextView, which onBindViewHolder relies on
                // when it casts itemView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The adapter captures articles and the array never changes, so getItemCount stays
                // equal to its length.
                ArticleModel article = articles[position];
                ((TextView) holder.itemView).setText(article.title);
                // A new listener is set on every bind, so a recycled row opens the article it
                // currently shows.
                holder.itemView.setOnClickListener(v -> ArticleDetailActivity.showDetail(getContext(), article));
            }

            @Override
            public int getItemCount() {
                return articles.length;
            }
        });
    }

    private ArticleModel[] readArticles() {
        try (Reader reader = new InputStreamReader(requireContext().getAssets().open("articles.json"), StandardCharsets.UTF_8)) {
            // A JSON array of objects with title and url keys becomes an ArticleModel[].
            // MainActivityTest expects three entries in the bundled file.
            return new Gson().fromJson(reader, ArticleModel[].class);
        } catch (IOException e) {
            // Rethrown unchecked because init cannot declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
