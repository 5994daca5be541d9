#!/usr/bin/env bash
# Unpacks each AAR that the build copied from the registry (<group>-<artifact>.aar) into a folder of
# the same name: its classes.jar joins the class path, its res/ goes to aapt.
set -euo pipefail
cd "$1"
for aar in *.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"
  python3 -m zipfile -e "$aar" "$dir"
  # The support library's res/ clashes with androidx core's (attributes in other formats): only its
  # classes are used (uploadservice's NotificationCompat).
  [ "$dir" = com.android.support-support-compat ] && rm -rf "$dir/res"
  # aapt 1 reads ids declared as <item type="id">, not as the newer <id> tag.
  [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  touch "$dir"
done
touch unpacked
