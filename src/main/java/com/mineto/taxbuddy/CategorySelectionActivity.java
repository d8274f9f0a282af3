/*
 * Lets the user pick an expense category and returns its categoryID as "categoria" with RESULT_OK.
 * The optional "macrocategoria" extra filters the list, and -1 or a missing extra shows every
 * category. A menu item switches between the full and the filtered list, and each switch builds a
 * new adapter. One Realm instance is opened in onCreate, serves every query and is closed in
 * onDestroy.
 */
package com.mineto.taxbuddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

public class CategorySelectionActivity extends AppCompatActivity {

    ListView lvCategories;
    Realm realm;
    RealmResults<ExpenseCategory> categories;
    /**
     * Starts false, matching the filtered list shown by onCreate.
     */
    boolean showingAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selection);

        lvCategories = (ListView)findViewById(R.id.lvCategories);

        Integer macrocategoria = getIntent().getIntExtra("macrocategoria", -1);

        // Realm must be initialised before the default instance is requested. It is closed in
        // onDestroy.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        if (macrocategoria == -1)
            categories = realm.where(ExpenseCategory.class).findAll();
        else
            categories = realm.where(ExpenseCategory.class).equalTo("macrocategoria", macrocategoria).findAll();
        ExpenseCategoryAdapter categoryAdapter = new ExpenseCategoryAdapter(categories);
        lvCategories.setAdapter(categoryAdapter);
        lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The categories field is read when the item is clicked, so after a toggle the
                // position maps into the list currently shown.
                intent.putExtra("categoria", categories.get(i).realmGet$categoryID());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.categories_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.toggle_categories:
                if (!showingAll) {
                    // The title names the view the next tap will switch to, not the current one.
                    menuItem.setTitle("Mostra rilevanti");
                    showingAll = true;
                    categories = realm.where(ExpenseCategory.class).findAll();
                } else {
                    menuItem.setTitle("Mostra tutte");
                    showingAll = false;
                    // The filter is read again from the intent because no copy is kept. As in
                    // onCreate, -1 lists all categories.
                    Integer macrocategoria = getIntent().getIntExtra("macrocategoria", -1);
                    if (macrocategoria == -1)
                        categories = realm.where(ExpenseCategory.class).findAll();
                    else
                        categories = realm.where(ExpenseCategory.class).equalTo("macrocategoria", macrocategoria).findAll();
                }
                // A new adapter is needed because the field now points at a different result set.
                ExpenseCategoryAdapter categoryAdapter = new ExpenseCategoryAdapter(categories);
                lvCategories.setAdapter(categoryAdapter);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing Realm invalidates the category results, so no query may run after this.
        realm.close();
    }
}
