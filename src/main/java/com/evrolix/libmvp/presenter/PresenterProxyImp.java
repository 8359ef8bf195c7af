package com.evrolix.libmvp.presenter;

import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters of the fields marked with {@link InjectPresenter} on the view and
 * attaches the view to them; unbinding detaches the view again.
 */
public class PresenterProxyImp<V> implements PresenterProxy {
    private final V mView;
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public PresenterProxyImp(V view) {
        this.mView = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindPresenter() {
        mPresenters.clear();
        Class<?> clazz = mView.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // An instance left from an earlier bind is reused, so rebinding keeps the
                    // presenter the view already holds.
                    BasePresenter presenter = (BasePresenter) field.get(mView);
                    if (presenter == null) {
                        presenter = (BasePresenter) field.getType().getDeclaredConstructor().newInstance();
                        field.set(mView, presenter);
                    }
                    presenter.attachView((StatusView) mView);
                    mPresenters.add(presenter);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create presenter " + field.getName(), e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
    }
}
