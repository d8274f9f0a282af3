package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectClientActivityTest {

    @Test
    public void tapRestituisceIdCliente() {
        final Cliente[] clienti = {new Cliente(), new Cliente()};
        clienti[0].realmSet$id("client_a");
        clienti[1].realmSet$id("client_b");
        clienti[1].realmSet$ragioneSociale("Rossi srl");
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(Cliente.class);
            r.copyToRealm(clienti[0]);
            r.copyToRealm(clienti[1]);
        });

        SelectClientActivity activity = Robolectric.setupActivity(SelectClientActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = activity.findViewById(R.id.lvClienti);
        View riga = lista.findViewHolderForAdapterPosition(1).itemView;
        float x = riga.getLeft() + 5, y = (riga.getTop() + riga.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(Constants.REQUEST_RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("client_b", shadowOf(activity).getResultIntent().getStringExtra("clientID"));
    }
}
