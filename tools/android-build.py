#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the library AARs' classes on the class path.
usage: android-build.py TARGET_DIR
Maven puts no AAR on a class path, so each unpacked AAR's classes.jar and libs/*.jar
(unpacked from target/aar-files into target/aar/<artifact>/) is extracted into target/classes, which is on the compile and test class paths."""
import os, sys, zipfile

target = sys.argv[1]
aar_files = os.path.join(target, 'aar-files')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
stamp = os.path.join(target, '.aar-classes-kotlin-module')


def unpack_aars():
    """target/aar-files/<artifact>-<version>.aar -> target/aar/<artifact>-<version>/"""
    for f in sorted(os.listdir(aar_files)):
        d = os.path.join(aars, f[:-len('.aar')])
        if f.endswith('.aar') and not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
                z.extractall(d)


def jars():
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        if os.path.isfile(os.path.join(d, 'classes.jar')):
            yield os.path.join(d, 'classes.jar')
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            for j in sorted(os.listdir(libs)):
                if j.endswith('.jar'):
                    yield os.path.join(libs, j)


def extract_classes():
    if os.path.exists(stamp) and os.path.isdir(classes):
        return
    os.makedirs(classes, exist_ok=True)
    for jar in jars():
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                # Kotlin finds top-level functions of a library (bundleOf, viewModelScope, ...)
                # through its META-INF/*.kotlin_module file, so those come along too.
                if (entry.endswith('.class') and not entry.startswith('META-INF/')) or \
                        (entry.startswith('META-INF/') and entry.endswith('.kotlin_module')):
                    z.extract(entry, classes)
    open(stamp, 'w').close()


unpack_aars()
extract_classes()
